/*
 * Entities and screens of the kind a program built on the framework declares. Item covers the
 * scalar property kinds. Shelf owns Entry records through a plain collection and Tag records
 * through Link rows, and Country, State and City form a chain of places. Each entity implements
 * Persister: the framework gets a table row from toVector and screens from invokeEditor and
 * invokeView, which return null where no test opens one. Each screen's IDField names equal the
 * entity fields that its inputs read and write.
 */
package util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

import util.gui.begin.BeguinningFrame;
import util.gui.button.BaseButtonCreate;
import util.gui.button.BaseButtonEdit;
import util.gui.button.BaseButtonFind;
import util.gui.fields.BaseCollectionInputComboBox;
import util.gui.fields.BaseCollectionInputComboBoxRelationship;
import util.gui.fields.BaseCollectionInputText;
import util.gui.fields.BaseField;
import util.gui.fields.BaseFieldArea;
import util.gui.fields.BaseFieldPassword;
import util.gui.find.BaseGUIFind;
import util.gui.find.BaseTable;
import util.gui.other.BaseGUI;
import util.gui.view.BaseGUIViewBase;
import util.other.abstracts.CollectionManager;
import util.other.annotations.IDField;
import util.other.annotations.VisibleColumn;
import util.other.interfaces.Persister;
import util.other.interfaces.RelationshipClass;
import util.other.interfaces.SelectChoice;
import util.other.interfaces.SideOfRelationship;

/**
 * What a program declares: entities for the tests' "connect" unit and the screens over them.
 * Collections read after the database session closed are eager; the link side of Shelf is lazy on
 * Link, so that deleting a link loads no Shelf that would save it again by cascade, and Shelf's
 * links ignore a link deleted since they were loaded.
 */
public class Fixtures {

	/** Every kind of property that a screen's inputs write. */
	@Entity(name = "Item")
	public static class Item implements Persister {
		/**
		 * The id stays 0 until the record is stored, and ItemGUI chooses create or edit from that.
		 */
		@Id @GeneratedValue long id;
		@VisibleColumn(visible = true, show = true, columnLabel = "Título") String title;
		@VisibleColumn(visible = true, columnLabel = "Páginas") int pages;
		/**
		 * These are not table columns; ScreensTest fills each from a text input and reads it back
		 * converted, for example "39.9" into price 39.9 and "B" into grade B.
		 */
		String note;
		String secret;
		double price;
		float rating;
		byte edition;
		char grade;

		public long getId() { return id; }
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public int getPages() { return pages; }
		public void setPages(int pages) { this.pages = pages; }
		public String getNote() { return note; }
		public void setNote(String note) { this.note = note; }
		public String getSecret() { return secret; }
		public void setSecret(String secret) { this.secret = secret; }
		public double getPrice() { return price; }
		public void setPrice(double price) { this.price = price; }
		public float getRating() { return rating; }
		public void setRating(float rating) { this.rating = rating; }
		public byte getEdition() { return edition; }
		public void setEdition(byte edition) { this.edition = edition; }
		public char getGrade() { return grade; }
		public void setGrade(char grade) { this.grade = grade; }
		/**
		 * Two cells, matching the two VisibleColumn fields: title, then pages.
		 */
		public String[] toVector() { return new String[] { title, String.valueOf(pages) }; }
		public BaseGUI invokeEditor(BeguinningFrame root, Persister obj) { return new ItemGUI(root, (Item) obj); }
		/**
		 * Item has no view screen, so callers get null.
		 */
		public BaseGUIViewBase invokeView(BeguinningFrame root, Persister obj) { return null; }
		public String toString() { return title; }
	}

	/** Owner of typed and picked entries, and one side of the links to tags. */
	@Entity(name = "Shelf")
	public static class Shelf extends CollectionManager implements SideOfRelationship {
		@Id @GeneratedValue long id;
		@VisibleColumn(visible = true, show = true, columnLabel = "Nome") String name;
		String note;
		/**
		 * show puts the entries in the view as a one-column table headed Entradas, which
		 * ScreensTest checks.
		 */
		@VisibleColumn(show = true, columnLabel = "Entradas")
		@OneToMany(mappedBy = "shelf", fetch = FetchType.EAGER) Set<Entry> entries = new HashSet<>();
		@NotFound(action = NotFoundAction.IGNORE)
		@OneToMany(mappedBy = "shelf", fetch = FetchType.EAGER, cascade = CascadeType.ALL) Set<Link> links = new HashSet<>();

		public long getId() { return id; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getNote() { return note; }
		public void setNote(String note) { this.note = note; }
		public Set<Entry> getEntries() { return entries; }
		public Set<Link> getLinks() { return links; }
		/**
		 * The cast assumes an Entry; any other CollectionManager throws ClassCastException.
		 */
		public void addCollectionElement(CollectionManager element) { entries.add((Entry) element); }
		public void removeCollectionElement(CollectionManager element) { entries.remove(element); }
		/**
		 * A shelf takes neither text nor an owner, so these are left empty.
		 */
		public void setTextField(String text) {}
		public void setOwnerField(CollectionManager owner) {}
		/**
		 * Returns a new list, so a caller that changes it leaves entries untouched.
		 */
		public List<Object> getCollection() { return new ArrayList<Object>(entries); }
		/**
		 * The argument is cast to Link; any other RelationshipClass throws ClassCastException.
		 */
		public void addRelationship(RelationshipClass link) { links.add((Link) link); }
		public void removeRelationship(RelationshipClass link) { links.remove(link); }
		public String[] toVector() { return new String[] { name }; }
		public BaseGUI invokeEditor(BeguinningFrame root, Persister obj) { return new ShelfGUI(root, (Shelf) obj); }
		public BaseGUIViewBase invokeView(BeguinningFrame root, Persister obj) {
			return new BaseGUIViewBase(root, "Vizualizar Estante", "Estante", obj);
		}
		public String toString() { return name; }
	}

	@Entity(name = "Entry")
	public static class Entry extends CollectionManager {
		@Id @GeneratedValue long id;
		String text;
		/**
		 * Owning side of Shelf.entries; an entry with a null shelf is the kind that
		 * removeAloneClass deletes.
		 */
		@ManyToOne Shelf shelf;

		public long getId() { return id; }
		public Shelf getShelf() { return shelf; }
		public void addCollectionElement(CollectionManager element) {}
		public void removeCollectionElement(CollectionManager element) {}
		/**
		 * The collection inputs write the typed text and the owning shelf through these two
		 * setters.
		 */
		public void setTextField(String text) { this.text = text; }
		public void setOwnerField(CollectionManager owner) { shelf = (Shelf) owner; }
		/**
		 * Entry owns no collection, so it returns null.
		 */
		public List<Object> getCollection() { return null; }
		public String[] toVector() { return new String[] { text }; }
		public BaseGUI invokeEditor(BeguinningFrame root, Persister obj) { return null; }
		public BaseGUIViewBase invokeView(BeguinningFrame root, Persister obj) { return null; }
		public String toString() { return text; }
	}

	@Entity(name = "Tag")
	public static class Tag implements Persister, SideOfRelationship {
		@Id @GeneratedValue long id;
		String name;
		/**
		 * Transient, so these links live only in memory, and a Tag loaded again starts with an
		 * empty set.
		 */
		@Transient Set<Link> links = new HashSet<>();

		public long getId() { return id; }
		public void addRelationship(RelationshipClass link) { links.add((Link) link); }
		public void removeRelationship(RelationshipClass link) { links.remove(link); }
		public String[] toVector() { return new String[] { name }; }
		public BaseGUI invokeEditor(BeguinningFrame root, Persister obj) { return null; }
		public BaseGUIViewBase invokeView(BeguinningFrame root, Persister obj) { return null; }
		public String toString() { return name; }
	}

	@Entity(name = "Link")
	public static class Link implements Persister, RelationshipClass {
		@Id @GeneratedValue long id;
		@ManyToOne(fetch = FetchType.LAZY) Shelf shelf;
		@ManyToOne Tag tag;

		public long getId() { return id; }
		public void setRelationshipItens(SideOfRelationship one, SideOfRelationship many) {
			// The first argument must be a Shelf and the second a Tag, or the casts throw;
			// BaseDAOTest passes the shelf, then the tag.
			shelf = (Shelf) one;
			tag = (Tag) many;
		}
		/**
		 * Returns the Tag side; ScreensTest reaches the tag's own link set through it.
		 */
		public SideOfRelationship getSecondSide() { return tag; }
		/**
		 * A link has no table columns.
		 */
		public String[] toVector() { return new String[0]; }
		public BaseGUI invokeEditor(BeguinningFrame root, Persister obj) { return null; }
		public BaseGUIViewBase invokeView(BeguinningFrame root, Persister obj) { return null; }
	}

	/** Levels of the cascading lists, equal by id so that two finds meet. */
	@MappedSuperclass
	public abstract static class Place implements Persister {
		@Id @GeneratedValue long id;
		String name;

		public long getId() { return id; }
		public String[] toVector() { return new String[] { name }; }
		public BaseGUI invokeEditor(BeguinningFrame root, Persister obj) { return null; }
		public BaseGUIViewBase invokeView(BeguinningFrame root, Persister obj) { return null; }
		/**
		 * The classes must match exactly, so a Country and a State with the same id differ;
		 * unsaved places all have id 0 and so compare equal.
		 */
		public boolean equals(Object other) { return other != null && other.getClass() == getClass() && ((Place) other).id == id; }
		/**
		 * Equal ids give equal hashes, so the hash agrees with equals; the cast to int cuts off
		 * large ids but keeps that agreement.
		 */
		public int hashCode() { return (int) id; }
		public String toString() { return name; }
	}

	@Entity(name = "Country")
	public static class Country extends Place {}

	@Entity(name = "State")
	public static class State extends Place {
		@ManyToOne Country country;
		/**
		 * Inverse of City.state, loaded eagerly like the shelf's collections.
		 */
		@OneToMany(mappedBy = "state", fetch = FetchType.EAGER) Set<City> cities = new HashSet<>();

		public Country getCountry() { return country; }
		public Set<City> getCities() { return cities; }
	}

	@Entity(name = "City")
	public static class City extends Place {
		@ManyToOne State state;

		public State getState() { return state; }
	}

	/**
	 * Once setMarked marks a choice, no method here unmarks it; only the constructor can start it
	 * unmarked.
	 */
	public static class Choice implements SelectChoice {
		String text;
		boolean marked;

		public Choice() {}
		Choice(String text, boolean marked) { this.text = text; this.marked = marked; }
		public void setText(String text) { this.text = text; }
		public void setMarked() { marked = true; }
		public boolean isMarked() { return marked; }
		public String toString() { return text; }
	}

	/** Create or edit screen of an Item, one input for each kind of property. */
	public static class ItemGUI extends BaseGUI {
		/**
		 * The asterisk marks a required input; ScreensTest checks that each one is named when left
		 * empty.
		 */
		@IDField("title") BaseField title = new BaseField("Título *", 10, "Obra", true);
		@IDField("pages") BaseField pages = new BaseField("Páginas *", 5, "Obra", false, "\\d+");
		@IDField("price") BaseField price = new BaseField("Preço *", 5, "Obra", false);
		@IDField("rating") BaseField rating = new BaseField("Nota *", 5, "Obra", false);
		@IDField("edition") BaseField edition = new BaseField("Edição *", 5, "Obra", false);
		@IDField("grade") BaseField grade = new BaseField("Grau *", 5, "Obra", false);
		@IDField("secret") BaseFieldPassword secret = new BaseFieldPassword("Senha *", 10, "Obra");
		@IDField("note") BaseFieldArea note = new BaseFieldArea("Resumo *", 10, 3, "Obra", false);

		public ItemGUI(BeguinningFrame frame, Item item) {
			super(frame, "Obra");
			// A new Item, with id 0, gets the create button and a stored one gets the edit button,
			// both at the grid origin.
			insert(item.id == 0 ? new BaseButtonCreate(this, item, false) : new BaseButtonEdit(this, item), 0, 0, 1, 1);
		}

		/**
		 * Nothing happens after a store, so the screen stays open and the tests go on using it.
		 */
		public void goBack(Persister persister) {}
	}

	/** Create or edit screen of a Shelf with the three collection inputs. */
	public static class ShelfGUI extends BaseGUI {
		@IDField("name") BaseField name = new BaseField("Nome *", 10, "Estante", false);
		@IDField("note") BaseFieldArea note = new BaseFieldArea("Resumo *", 10, 3, "Estante", false);
		/**
		 * The two inputs write the same entries property: one creates entries from typed text, the
		 * other picks stored ones.
		 */
		@IDField("entries") BaseCollectionInputText typed;
		@IDField("entries") BaseCollectionInputComboBox picked;
		@IDField("links") BaseCollectionInputComboBoxRelationship tags;

		public ShelfGUI(BeguinningFrame frame, Shelf shelf) {
			super(frame, "Estante");
			// These are built in the constructor because each needs the shelf being edited;
			// Tag.class and Link.class tell the relationship input which side it lists and which
			// class joins the two.
			typed = new BaseCollectionInputText(Entry.class, shelf, "Entradas *", "Estante");
			picked = new BaseCollectionInputComboBox(Entry.class, shelf, "Escolhidas", "Estante", true);
			tags = new BaseCollectionInputComboBoxRelationship(Tag.class, shelf, Link.class, "Etiquetas", "Estante");
			insert(shelf.id == 0 ? new BaseButtonCreate(this, shelf, false) : new BaseButtonEdit(this, shelf), 0, 0, 1, 1);
		}

		public void goBack(Persister persister) {}
	}

	public static class ShelfFindGUI extends BaseGUIFind {
		/**
		 * BaseDAOTest reads these fields to build a query, and ScreensTest searches through the
		 * button.
		 */
		@IDField("name") BaseField name = new BaseField("Nome", 10, "Estante", false);
		@IDField("note") BaseField note = new BaseField("Resumo", 10, "Estante", false);
		BaseTable table = new BaseTable(Shelf.class);

		public ShelfFindGUI(BeguinningFrame frame) {
			super(frame, "Pesquisa de Estante");
			addAll(name, note, new BaseButtonFind(this, Shelf.class, table, "Estante", true, true));
		}
	}
}
