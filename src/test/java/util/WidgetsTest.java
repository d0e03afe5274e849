/*
 * Checks the input widgets as a screen uses them, each test starting on the empty database that Ui
 * gives it. A test stores fixture entities with BaseDAO, builds a widget, then drives it: it sets
 * text, clicks buttons by their caption, changes combo box indices or ticks check boxes. It then
 * checks validation both as a pass flag and as the message text, along with what the widget wrote
 * back into its owning entity or into the database. The place, state and city helpers make linked
 * rows, while read and rows turn widget content into strings that can be compared.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import org.junit.Test;

import util.Fixtures.Choice;
import util.Fixtures.City;
import util.Fixtures.Country;
import util.Fixtures.Entry;
import util.Fixtures.Link;
import util.Fixtures.Place;
import util.Fixtures.Shelf;
import util.Fixtures.State;
import util.Fixtures.Tag;
import util.gui.fields.BaseChoiceGroup;
import util.gui.fields.BaseCollectionInputComboBox;
import util.gui.fields.BaseCollectionInputComboBoxRelationship;
import util.gui.fields.BaseCollectionInputText;
import util.gui.fields.BaseComboBox;
import util.gui.fields.BaseDataSelectionList;
import util.gui.fields.BaseField;
import util.gui.fields.BaseFieldArea;
import util.gui.fields.BaseFieldPassword;
import util.gui.fields.BaseListBoxes;
import util.gui.fields.BaseListBoxesCollection;
import util.gui.look.BaseColors;
import util.other.BaseDAO;
import util.other.enums.ChoiceType;
import util.other.enums.ValidationReturnType;
import util.other.interfaces.Persister;
import util.other.interfaces.SelectChoice;

/**
 * The input widgets, as a program's screen holds them.
 */
public class WidgetsTest extends Ui {

	/**
	 * These pick the form validation answers in: a boolean pass flag, or the failure text, which
	 * the tests expect to read as "\n- " and then the complaint.
	 */
	private static final ValidationReturnType BOOLEAN = ValidationReturnType.BOOLEAN;
	private static final ValidationReturnType STRING = ValidationReturnType.STRING;

	/**
	 * The place is stored at once, so widgets built later find it; it is returned so that calls
	 * nest, as in city("a1x", state("A1", a)).
	 */
	private static <T extends Place> T place(T place, String name) {
		place.name = name;
		BaseDAO.create(place);
		return place;
	}

	/**
	 * The country may be null, which gives a state with no parent country.
	 */
	private static State state(String name, Country country) {
		State state = new State();
		state.country = country;
		return place(state, name);
	}

	private static City city(String name, State state) {
		City city = new City();
		city.state = state;
		return place(city, name);
	}

	@Test
	public void textInputsCheckRequiredAndPatternAndUpperCase() {
		// The label ends in " *", yet the tooltip and the messages are expected to use the bare
		// "Nome"; the pattern allows only capital letters.
		BaseField field = new BaseField("Nome *", 10, "Pessoa", true, "[A-Z]+");
		assertEquals("Nome da Pessoa", field.getToolTipText());
		assertEquals(false, field.validation(BOOLEAN));
		assertEquals(BaseColors.colorWrong, field.getBackground());
		assertEquals("\n- Preencha o campo Nome", field.validation(STRING));

		// keyReleased with a null event is expected to turn "ab1" into "AB1", which still fails
		// the pattern because of the digit.
		field.setText("ab1");
		field.keyReleased(null);
		assertEquals("AB1", field.getText());
		assertEquals(false, field.validation(BOOLEAN));
		assertEquals("\n- Formato inválido no campo Nome", field.validation(STRING));
		// The test expects the spaces around "AB" not to fail the pattern.
		field.setText(" AB ");
		assertEquals(true, field.validation(BOOLEAN));

		BaseFieldPassword password = new BaseFieldPassword("Senha *", 10, "Usuário");
		assertEquals("Senha do Usuário", password.getToolTipText());
		// A value of only spaces must count as empty for a required password.
		password.setText("  ");
		assertEquals(false, password.validation(BOOLEAN));
		assertEquals("\n- Preencha o campo Senha", password.validation(STRING));
		password.setText(" x ");
		assertEquals(true, password.validation(BOOLEAN));

		BaseFieldArea area = new BaseFieldArea("Resumo *", 10, 3, "Obra", false);
		assertEquals(false, area.validation(BOOLEAN));
		assertEquals(BaseColors.colorWrong, area.getBackground());
		assertEquals("\n- Preencha o campo Resumo", area.validation(STRING));
		area.setText("texto");
		assertEquals(true, area.validation(BOOLEAN));
		// Disabling and then enabling again must leave the inner JTextArea, which is the first one
		// in the tree, editable.
		area.setEnabled(false);
		area.setEnabled(true);
		assertEquals(true, area.isEnabled() && Ui.find(area, JTextArea.class, 0).isEditable());
	}

	/**
	 * Only the first choice can start marked; the others are always unmarked.
	 */
	private static List<SelectChoice> choices(String first, boolean marked, String... others) {
		List<SelectChoice> choices = new ArrayList<>();
		choices.add(new Choice(first, marked));
		for (String text : others) {
			choices.add(new Choice(text, false));
		}
		return choices;
	}

	/** Each row's text, with "+" where it is marked. */
	private static String read(BaseChoiceGroup group) {
		// For example, a, b and c with only a marked read as "a+ b c ", with a trailing space.
		String out = "";
		for (SelectChoice choice : group.getChoices()) {
			out += choice + (choice.isMarked() ? "+" : "") + " ";
		}
		return out;
	}

	@Test
	public void choiceGroupsFillReadClearAndCheck() {
		// The same steps run for every ChoiceType, so each kind of group has to pass them.
		for (ChoiceType type : ChoiceType.values()) {
			BaseChoiceGroup group = new BaseChoiceGroup(Choice.class, 3, 10, type);
			group.popular(choices("a", true, "b", "c"));
			assertEquals("a+ b c ", read(group));
			assertEquals(true, group.validation(BOOLEAN));

			// Filling again must replace the earlier rows, since read still finds only three.
			group.popular(choices("d", false, "e", "f"));
			assertEquals("d e f ", read(group));

			group.popular(choices("g", true, "h", "i"));
			group.clear();
			// After clear, each of the three rows is expected to read as empty text and to be
			// unmarked, so validation fails.
			assertEquals("   ", read(group));
			assertEquals(false, group.validation(BOOLEAN));
			assertEquals("\n- Preencha as alternativas destacadas", group.validation(STRING));

			// Disabling twice and then clearing must not throw, and must leave the rows empty.
			group.setEnabled(false);
			group.setEnabled(false);
			group.clear();
			assertEquals("   ", read(group));
		}
	}

	@Test
	public void comboBoxListsTheStoredEntitiesOfItsClass() {
		// With no Tag stored the box is empty and fails validation.
		BaseComboBox empty = new BaseComboBox(Tag.class, "Etiqueta");
		assertEquals("Etiqueta", ((TitledBorder) empty.getBorder()).getTitle());
		assertEquals(false, empty.validation(BOOLEAN));
		assertEquals("\n- Listagem sem valor", empty.validation(STRING));

		for (String name : new String[] { "a", "b" }) {
			Tag tag = new Tag();
			tag.name = name;
			BaseDAO.create(tag);
		}
		// A box built after the two tags were stored lists both and starts on "a".
		BaseComboBox box = new BaseComboBox(Tag.class, "Etiqueta");
		assertEquals(2, box.getItemCount());
		assertEquals("a", box.getValue().toString());
		assertEquals(true, box.validation(BOOLEAN));
	}

	@Test
	public void collectionTypedInAddsRemovesAndClearsEntries() {
		Shelf shelf = new Shelf();
		// The shelf is never stored; each click of Adicionar takes the text of the first BaseField
		// in the widget.
		BaseCollectionInputText input = new BaseCollectionInputText(Entry.class, shelf, "Entradas *", "Estante");
		assertEquals("\n- Deve haver ao menos um item na listagem de Entradas", input.validation(STRING));
		JTable table = Ui.find(input, JTable.class, 0);
		for (String text : new String[] { "a", "b" }) {
			Ui.find(input, BaseField.class, 0).setText(text);
			Ui.click(input, "Adicionar");
		}
		assertEquals(2, table.getRowCount());
		assertEquals(2, shelf.entries.size());
		// Each added entry must point back to the shelf it was added to.
		assertSame(shelf, shelf.entries.iterator().next().shelf);
		assertEquals(true, input.validation(BOOLEAN));

		// Selecting row 1 removes "b", so "a" is left on the shelf.
		table.setRowSelectionInterval(1, 1);
		Ui.click(input, "Remover");
		assertEquals("a", shelf.entries.iterator().next().text);
		// The test expects the first Entry found in the database to be the removed "b", with its
		// shelf cleared.
		Entry detached = (Entry) BaseDAO.find(Entry.class).get(0);
		assertEquals("b", detached.text);
		assertNull(detached.shelf);

		Ui.click(input, "Limpar");
		assertEquals(0, Ui.find(input, JTable.class, 0).getRowCount());
		assertEquals(0, shelf.entries.size());
		assertEquals(false, input.validation(BOOLEAN));
	}

	@Test
	public void collectionPickedAddsEachStoredEntityOnce() {
		// The one stored Entry belongs to another shelf before it is picked.
		Shelf other = new Shelf();
		BaseDAO.create(other);
		Entry entry = new Entry();
		entry.shelf = other;
		BaseDAO.create(entry);
		Shelf shelf = new Shelf();
		BaseCollectionInputComboBox input = new BaseCollectionInputComboBox(Entry.class, shelf, "Escolhidas", "Estante", true);
		assertEquals("\n- Deve haver ao menos um item na listagem de Escolhidas", input.validation(STRING));

		// Two clicks on the same stored entry must add it only once, and move its shelf to the new
		// one.
		Ui.click(input, "Adicionar");
		Ui.click(input, "Adicionar");
		JTable table = Ui.find(input, JTable.class, 0);
		assertEquals(1, table.getRowCount());
		assertSame(shelf, shelf.entries.iterator().next().shelf);

		table.setRowSelectionInterval(0, 0);
		Ui.click(input, "Remover");
		assertEquals(0, shelf.entries.size());
		// Removing it is expected to leave the stored entry with no shelf.
		assertNull(((Entry) BaseDAO.find(Entry.class, entry.id)).shelf);
	}

	@Test
	public void pickersWithNothingToPickAddNothing() {
		// Nothing of either type is stored, so Adicionar on both pickers must add nothing and must
		// not throw.
		Shelf shelf = new Shelf();
		BaseCollectionInputComboBox picked = new BaseCollectionInputComboBox(Entry.class, shelf, "Escolhidas", "Estante", true);
		Ui.click(picked, "Adicionar");
		Ui.click(new BaseCollectionInputComboBoxRelationship(Tag.class, shelf, Link.class, "Etiquetas", "Estante"), "Adicionar");
		assertEquals(0, shelf.entries.size() + shelf.links.size());
		assertEquals(0, Ui.find(picked, JTable.class, 0).getRowCount());

		// The only state has no country, so the country box gives nothing to add and validation
		// fails.
		state("Sem país", null);
		BaseListBoxesCollection collection = new BaseListBoxesCollection("Estados", Country.class, State.class);
		Ui.click(collection, "Adicionar");
		assertEquals(0, collection.getValues().size());
		assertEquals(false, collection.validation(BOOLEAN));
	}

	@Test
	public void listBoxesCascadeToTheChildrenOfTheChoiceAbove() {
		// Each of the two countries has one state with one city, so each box starts on the first
		// entry of its level.
		Country a = place(new Country(), "A");
		Country b = place(new Country(), "B");
		City a1x = city("a1x", state("A1", a));
		city("b1y", state("B1", b));
		BaseListBoxes boxes = new BaseListBoxes(Country.class, State.class, City.class);
		assertEquals("a1x", boxes.getValue().toString());

		// Choosing country B must refill the state box with B's single state, and the city box
		// with B1's city.
		Ui.find(boxes, JComboBox.class, 0).setSelectedIndex(1);
		assertEquals("B1", Ui.find(boxes, JComboBox.class, 1).getSelectedItem().toString());
		assertEquals(1, Ui.find(boxes, JComboBox.class, 1).getItemCount());
		assertEquals("b1y", boxes.getValue().toString());

		// Setting a city that has been loaded again must select its country, A, in the top box.
		boxes.setValue(BaseDAO.find(City.class, a1x.id));
		assertEquals("A", Ui.find(boxes, JComboBox.class, 0).getSelectedItem().toString());
		assertEquals(a1x, boxes.getValue());

		BaseListBoxesCollection collection = new BaseListBoxesCollection("Cidades", Country.class, State.class, City.class);
		// Two adds of a1x and then one of b1y leave two values, so a repeat is not added.
		Ui.click(collection, "Adicionar");
		Ui.click(collection, "Adicionar");
		Ui.find(collection, JComboBox.class, 0).setSelectedIndex(1);
		Ui.click(collection, "Adicionar");
		assertEquals(2, collection.getValues().size());
		assertEquals(2, Ui.find(collection, JTable.class, 0).getRowCount());
	}

	/** The texts of the rows of one pane of the picker, ticking those named. */
	private static TreeSet<String> rows(Container pane, String... tick) {
		// The TreeSet sorts the texts, so the order of the rows does not change the string.
		TreeSet<String> texts = new TreeSet<>();
		for (JCheckBox box : Ui.all(pane, JCheckBox.class)) {
			// The text of a row is taken from the second component of the check box's parent.
			String text = box.getParent().getComponent(1).toString();
			texts.add(text);
			// Any box not named is unticked, so rows(target) with no names clears every tick.
			box.setSelected(Arrays.asList(tick).contains(text));
		}
		return texts;
	}

	@Test
	public void dataSelectionListMovesTheTickedChildrenRight() {
		// All three cities hang off states with no country, and the origin pane is given every
		// stored state.
		State s1 = state("S1", null);
		city("x", s1);
		city("y", s1);
		city("z", state("S2", null));
		BaseDataSelectionList picker = new BaseDataSelectionList("Cidades", "Escolhidas", "Cities");
		picker.setOrigin(new HashSet<Persister>(BaseDAO.find(State.class)));
		Container origin = (Container) picker.getComponent(0);
		Container buttons = (Container) picker.getComponent(1);
		Container target = (Container) picker.getComponent(2);

		// Ticking x and z and clicking the first button twice must move just those two, without
		// copying either one again.
		assertEquals("[x, y, z]", rows(origin, "x", "z").toString());
		((JButton) buttons.getComponent(0)).doClick();
		((JButton) buttons.getComponent(0)).doClick();
		assertEquals("[x, z]", rows(target, "x", "z").toString());
		assertEquals(2, picker.getSelectedValues().size());

		((JButton) buttons.getComponent(1)).doClick();
		// After ticking x and z in the target pane, the second button takes both back, so the
		// picker fails validation.
		assertEquals("[]", rows(target).toString());
		assertEquals(0, picker.getSelectedValues().size());
		assertEquals(false, picker.validation(BOOLEAN));
	}
}
