/*
 * Exercises BaseDAO's storage calls on the fixture entities: create, update, find all or by id,
 * delete, search driven by a screen's fields, removal of records left without their partner, and
 * deletion of a relationship link. Each test stores its own records and checks counts afterwards.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import javax.persistence.NoResultException;

import org.junit.Test;

import util.Fixtures.Entry;
import util.Fixtures.Item;
import util.Fixtures.Link;
import util.Fixtures.Shelf;
import util.Fixtures.Tag;
import util.gui.begin.BeguinningFrame;
import util.other.BaseDAO;
import util.other.interfaces.Persister;

public class BaseDAOTest extends Ui {

	private static Item item(String title) {
		Item item = new Item();
		item.title = title;
		// Storing sets the generated id, which the finds by id rely on.
		BaseDAO.create(item);
		return item;
	}

	@Test
	public void createUpdateFindAndDelete() {
		Item item = item("Dom Casmurro");
		item.title = "Memorias";
		BaseDAO.update(item);
		item("Iracema");

		assertEquals(2, BaseDAO.find(Item.class).size());
		assertEquals("Memorias", ((Item) BaseDAO.find(Item.class, item.id)).title);
		// cache runs between the update and the delete, and the finds after it still see the
		// stored rows.
		BaseDAO.cache(Item.class, Shelf.class);

		BaseDAO.delete(item);
		assertEquals(1, BaseDAO.find(Item.class).size());
		try {
			BaseDAO.find(Item.class, item.id);
			// A find on a deleted id must throw NoResultException; returning anything fails the
			// test.
			throw new AssertionError("found a deleted record");
		} catch (NoResultException expected) {
		}
	}

	@Test
	public void findByFieldsMatchesEveryInputByPartOfTheTextInAnyCase() {
		for (String[] values : new String[][] { { "xABy", "um" }, { "xy", "um" }, { "xaby", "dois" } }) {
			Shelf shelf = new Shelf();
			shelf.name = values[0];
			shelf.note = values[1];
			BaseDAO.create(shelf);
		}
		Fixtures.ShelfFindGUI screen = new Fixtures.ShelfFindGUI(new BeguinningFrame(false, false));
		screen.name.setText("ab");
		// "ab" matches xABy and xaby but not xy, which is a match on part of the text in any case.
		assertEquals(2, BaseDAO.findByFields(Shelf.class, screen.getFields()).size());

		screen.note.setText("UM");
		// With both inputs filled, a record must match each one: only xABy has the note "um" and
		// contains "ab".
		List<Persister> found = BaseDAO.findByFields(Shelf.class, screen.getFields());
		assertEquals(1, found.size());
		assertEquals("xABy", ((Shelf) found.get(0)).name);
	}

	@Test
	public void removeAloneClassDeletesOnlyTheRecordsWithoutTheirPartner() {
		Shelf shelf = new Shelf();
		BaseDAO.create(shelf);
		Entry alone = new Entry();
		alone.text = "sozinha";
		BaseDAO.create(alone);
		Entry kept = new Entry();
		kept.shelf = shelf;
		BaseDAO.create(kept);

		HashMap<Class<? extends Persister>, Class<? extends Persister>> relations = new HashMap<>();
		relations.put(Entry.class, Shelf.class);
		// The map pairs each class with the partner its records must reference; Entry records with
		// no shelf are deleted.
		BaseDAO.removeAloneClass(relations);

		List<? extends Persister> entries = BaseDAO.find(Entry.class);
		assertEquals(1, entries.size());
		assertEquals(kept.id, entries.get(0).getId());
	}

	@Test
	public void deleteRelationsShipDeletesTheLinkAlone() {
		Tag tag = new Tag();
		BaseDAO.create(tag);
		Shelf shelf = new Shelf();
		Link link = new Link();
		link.setRelationshipItens(shelf, tag);
		// The link is set on both of its sides and added to the shelf's set, so storing the shelf
		// stores the link by cascade.
		shelf.addRelationship(link);
		BaseDAO.create(shelf);

		Shelf stored = (Shelf) BaseDAO.find(Shelf.class, shelf.id);
		Link storedLink = stored.links.iterator().next();
		// The link is dropped from the loaded shelf first, and deleting it must leave the shelf
		// and the tag in place.
		stored.removeRelationship(storedLink);
		BaseDAO.deleteRelationsShip(storedLink);

		assertTrue(BaseDAO.find(Link.class).isEmpty());
		assertEquals(1, BaseDAO.find(Shelf.class).size());
		assertEquals(1, BaseDAO.find(Tag.class).size());
	}
}
