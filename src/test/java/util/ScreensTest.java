/*
 * Tests the framework's main window and the create, edit, view and search screens that the
 * fixtures declare. The screens are driven by clicks and Dialogs answers, and the stored records
 * are checked with BaseDAO. The tests cover menus and side panels, removal on exit of records left
 * alone, every scalar and collection input, view windows, refused deletes, and report saves that
 * write nothing.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import util.Fixtures.Entry;
import util.Fixtures.Item;
import util.Fixtures.ItemGUI;
import util.Fixtures.Link;
import util.Fixtures.Shelf;
import util.Fixtures.ShelfFindGUI;
import util.Fixtures.ShelfGUI;
import util.Fixtures.Tag;
import util.Ui.Dialogs;
import util.gui.begin.BeguinningFrame;
import util.gui.find.BaseGUIFind;
import util.gui.other.BaseGUIBottom;
import util.gui.other.BaseGUIColumn;
import util.gui.view.BaseGUIViewBase;
import util.other.BaseDAO;
import util.other.SaveReport;

/**
 * The main window and the screens that a program builds on the framework.
 */
public class ScreensTest extends Ui {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void mainWindowHasMenusBrandingAndPanels() throws Exception {
		// With (true, true) the frame has menus and a left column; the (false, false) frame
		// further down has a bottom bar and no menu bar.
		BeguinningFrame frame = new BeguinningFrame(true, true);
		// The menus' texts and tooltips, joined by spaces in menu order.
		assertEquals("Arquivo Itens de arquivo Cadastros Cadastro de itens Pesquisar Pesquisa de itens ",
				frame.getMenu().getMenu(0).getText() + " " + frame.getMenuArchive().getToolTipText() + " "
						+ frame.getMenuCreate().getText() + " " + frame.getMenuCreate().getToolTipText() + " "
						+ frame.getMenuFind().getText() + " " + frame.getMenuFind().getToolTipText() + " ");
		assertEquals("Créditos", frame.getMenuArchive().getItem(0).getText());
		assertEquals("Sair do programa", frame.getMenuArchive().getItem(1).getToolTipText());
		assertNotNull(frame.getMenuFind().getIcon());
		assertNotNull(frame.getMenuArchive().getItem(1).getIcon());
		BaseGUIColumn column = (BaseGUIColumn) Ui.region(frame, BorderLayout.WEST);
		// Waits for the clock to write its first values before they are read.
		Thread.sleep(300);
		String hour = Ui.find(column, JLabel.class, 1).getText();
		assertTrue(Ui.find(column, JLabel.class, 0).getText().matches(".+ \\d\\d/\\d\\d/\\d{4}"));
		assertTrue(hour.matches("\\d\\d:\\d\\d:\\d\\d"));
		// More than a second later the hour text must differ, so the clock keeps updating.
		Thread.sleep(1100);
		assertFalse(hour.equals(Ui.find(column, JLabel.class, 1).getText()));

		BeguinningFrame bottom = new BeguinningFrame(false, false);
		assertTrue(Ui.region(bottom, BorderLayout.SOUTH) instanceof BaseGUIBottom);
		assertNull(bottom.getJMenuBar());
		JPanel screen = new JPanel(), right = new JPanel(), other = new JPanel(), left = new JPanel();
		bottom.change(screen);
		assertSame(screen, Ui.center(bottom));
		bottom.addPanelRight(right);
		// A second addPanelRight while one is shown leaves the first panel in place.
		bottom.addPanelRight(other);
		assertSame(right, Ui.region(bottom, BorderLayout.EAST));
		// Removing that panel empties the east side; the panel refused earlier does not take its
		// place.
		bottom.removePanel(right);
		assertNull(Ui.region(bottom, BorderLayout.EAST));
		bottom.addPanelRight(other);
		bottom.addPanelLeft(left);
		assertSame(other, Ui.region(bottom, BorderLayout.EAST));
		assertSame(left, Ui.region(bottom, BorderLayout.WEST));
		// Changing the center screen also clears both side panels.
		bottom.change(new JPanel());
		assertNull(Ui.region(bottom, BorderLayout.EAST));
		assertNull(Ui.region(bottom, BorderLayout.WEST));
	}

	/**
	 * An Entry with no shelf, which is the record left alone that the exit tests expect to be
	 * removed.
	 */
	private static void aloneEntry() {
		Entry entry = new Entry();
		BaseDAO.create(entry);
	}

	@Test
	public void exitAndClosingRemoveTheRecordsLeftAlone() throws Exception {
		Shelf shelf = new Shelf();
		BaseDAO.create(shelf);
		Entry kept = new Entry();
		kept.shelf = shelf;
		BaseDAO.create(kept);
		aloneEntry();
		BeguinningFrame frame = new BeguinningFrame(false, true);
		// Registers Entry as removable when it has no Shelf; Sair and closing the window then
		// delete such entries before the program exits.
		frame.addAloneClasses(Entry.class, Shelf.class);

		Dialogs dialogs = Dialogs.answer("Sim");
		// After Sim to the exit question the status is 0, and only the entry with a shelf remains.
		assertEquals(Integer.valueOf(0), Ui.exitStatus(() -> frame.getMenuArchive().getItem(1).doClick()));
		dialogs.messages();
		assertEquals(1, BaseDAO.find(Entry.class).size());

		aloneEntry();
		// Closing the window also ends with status 0 and removes the newly added lone entry.
		assertEquals(Integer.valueOf(0), Ui.exitStatus(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING))));
		assertEquals(kept.id, BaseDAO.find(Entry.class).get(0).getId());
		assertEquals(1, BaseDAO.find(Entry.class).size());
	}

	@Test
	public void createAndEditScreensWriteEveryKindOfInput() throws Exception {
		BeguinningFrame frame = new BeguinningFrame(false, true);
		// A new Item has id 0, so the screen shows Cadastrar.
		ItemGUI screen = new ItemGUI(frame, new Item());
		Dialogs dialogs = Dialogs.answer((Object) null);
		Ui.click(screen, "Cadastrar");
		String errors = dialogs.messages().get(0);
		// Every required input is named in the one message, the password and text-area inputs
		// included.
		for (String label : new String[] { "Título", "Páginas", "Preço", "Nota", "Edição", "Grau", "Senha", "Resumo" }) {
			assertTrue(errors, errors.contains("\n- Preencha o campo " + label));
		}

		// The padding shows that the title is stored trimmed while the password keeps its spaces.
		screen.title.setText(" Dom Casmurro ");
		screen.pages.setText("256");
		screen.price.setText("39.9");
		screen.rating.setText("4.5");
		screen.edition.setText("3");
		screen.grade.setText("B");
		screen.secret.setText(" s3 ");
		screen.note.setText("Bentinho e Capitu");
		dialogs = Dialogs.answer((Object) null);
		Ui.click(screen, "Cadastrar");
		assertEquals("Cadastro|Cadastro realizado com sucesso", dialogs.messages().get(0));
		// A successful create empties the inputs, ready for the next record.
		assertEquals("", screen.title.getText());
		assertEquals("", screen.note.toString());
		Item stored = (Item) BaseDAO.find(Item.class).get(0);
		// Each text is converted to its property's type: 39.9 as a double, 4.5 as a float, 3 as a
		// byte and B as a char.
		assertEquals("Dom Casmurro 256 39.9 4.5 3 B | s3 | Bentinho e Capitu", stored.title + " " + stored.pages + " " + stored.price
				+ " " + stored.rating + " " + stored.edition + " " + stored.grade + " |" + stored.secret + "| " + stored.note);

		screen.title.setText("x");
		// Limpar Campos empties the inputs without storing anything.
		Ui.click(screen, "Limpar Campos");
		assertEquals("", screen.title.getText());

		// Opening the stored item through invokeEditor gives a screen filled from the record, with
		// the edit button because its id is not 0.
		ItemGUI edit = (ItemGUI) stored.invokeEditor(frame, stored);
		assertEquals("Dom Casmurro", edit.title.getText());
		assertEquals("256", edit.pages.getText());
		assertEquals(" s3 ", edit.secret.toString());
		assertEquals("Bentinho e Capitu", edit.note.toString());
		edit.note.setText("Capitu");
		edit.pages.setText("300");
		dialogs = Dialogs.answer((Object) null);
		Ui.click(edit, "Atualizar");
		assertEquals("Atualização|Atualização realizada com sucesso", dialogs.messages().get(0));
		Item updated = (Item) BaseDAO.find(Item.class, stored.id);
		assertEquals("Capitu 300", updated.note + " " + updated.pages);
	}

	/**
	 * Collects the first-column values in sorted order, so the checks do not depend on row order.
	 */
	private static TreeSet<String> rows(JTable table) {
		TreeSet<String> rows = new TreeSet<>();
		for (int i = 0; i < table.getRowCount(); i++) {
			rows.add(String.valueOf(table.getValueAt(i, 0)));
		}
		return rows;
	}

	@Test
	public void collectionInputsOnTheCreateAndEditScreens() throws Exception {
		Entry picked = new Entry();
		picked.text = "escolhida";
		BaseDAO.create(picked);
		Tag tag = new Tag();
		tag.name = "etiqueta";
		BaseDAO.create(tag);
		BeguinningFrame frame = new BeguinningFrame(false, true);
		Shelf shelf = new Shelf();
		ShelfGUI screen = new ShelfGUI(frame, shelf);
		Dialogs dialogs = Dialogs.answer((Object) null);
		Ui.click(screen, "Cadastrar");
		String errors = dialogs.messages().get(0);
		// With every collection input empty, each one adds a no-items error after the field
		// errors, in input order.
		assertTrue(errors, errors.endsWith("de Entradas\n- Deve haver ao menos um item na listagem de Escolhidas"
				+ "\n- Deve haver ao menos um item na listagem de Etiquetas"));

		screen.name.setText("Estante");
		screen.note.setText("Resumo");
		Ui.find(screen.typed, util.gui.fields.BaseField.class, 0).setText("digitada");
		Ui.click(screen.typed, "Adicionar");
		// On the picked input, Adicionar takes the stored entry; on the tags input, it takes the
		// stored tag and builds a Link.
		Ui.click(screen.picked, "Adicionar");
		Ui.click(screen.tags, "Adicionar");
		Link link = shelf.links.iterator().next();
		// The new link is registered on both sides and points back at the shelf being edited.
		assertSame(link, ((Tag) link.getSecondSide()).links.iterator().next());
		assertSame(shelf, link.shelf);
		dialogs = Dialogs.answer((Object) null);
		Ui.click(screen, "Cadastrar");
		assertEquals("Cadastro|Cadastro realizado com sucesso", dialogs.messages().get(0));

		Shelf stored = (Shelf) BaseDAO.find(Shelf.class, shelf.id);
		TreeSet<String> texts = new TreeSet<>();
		for (Entry entry : stored.entries) {
			texts.add(entry.text);
		}
		assertEquals("[digitada, escolhida]", texts.toString());
		assertEquals("etiqueta", stored.links.iterator().next().tag.name);

		ShelfGUI edit = new ShelfGUI(frame, stored);
		assertEquals("Resumo", edit.note.toString());
		// Both entry inputs list every entry of the shelf, whichever input added it.
		assertEquals("[digitada, escolhida]", rows(Ui.find(edit.typed, JTable.class, 0)).toString());
		assertEquals("[digitada, escolhida]", rows(Ui.find(edit.picked, JTable.class, 0)).toString());
		JTable tags = Ui.find(edit.tags, JTable.class, 0);
		assertEquals("[etiqueta]", rows(tags).toString());
		tags.setRowSelectionInterval(0, 0);
		// Removing a link on the edit screen deletes it from the database at once, before
		// Atualizar.
		Ui.click(edit.tags, "Remover");
		assertTrue(BaseDAO.find(Link.class).isEmpty());
		Ui.click(edit.tags, "Adicionar");
		edit.note.setText("Outro resumo");
		dialogs = Dialogs.answer((Object) null);
		Ui.click(edit, "Atualizar");
		assertEquals("Atualização|Atualização realizada com sucesso", dialogs.messages().get(0));
		Shelf updated = (Shelf) BaseDAO.find(Shelf.class, shelf.id);
		assertEquals("Outro resumo", updated.note);
		// After the tag is added again and the shelf is updated, the two entries remain and
		// exactly one link is stored.
		assertEquals(2, updated.entries.size());
		assertEquals(1, BaseDAO.find(Link.class).size());
	}

	@Test
	public void viewShowsSetsAsTablesAndGivesTheMainWindowBack() {
		Shelf shelf = new Shelf();
		shelf.name = "Estante";
		BaseDAO.create(shelf);
		for (String text : new String[] { "a", "b" }) {
			Entry entry = new Entry();
			entry.text = text;
			entry.shelf = shelf;
			BaseDAO.create(entry);
		}
		// The shelf is reloaded after its entries were stored, so that its eager set holds both of
		// them.
		Shelf stored = (Shelf) BaseDAO.find(Shelf.class, shelf.id);
		BeguinningFrame frame = new BeguinningFrame(false, true);

		BaseGUIViewBase view = stored.invokeView(frame, stored);
		// Opening a view disables the main frame; both Voltar and closing the view window enable
		// it again and dispose the view.
		assertFalse(frame.isEnabled());
		assertEquals("Nome: Estante", Ui.find(view, JLabel.class, 0).getText());
		JTable entries = Ui.find(view, JTable.class, 0);
		assertEquals("Entradas", entries.getColumnName(0));
		assertEquals("[a, b]", rows(entries).toString());
		Ui.click(view, "Voltar");
		assertTrue(frame.isEnabled());
		assertFalse(view.isDisplayable());

		view = stored.invokeView(frame, stored);
		view.dispatchEvent(new WindowEvent(view, WindowEvent.WINDOW_CLOSING));
		assertTrue(frame.isEnabled());
		assertFalse(view.isDisplayable());
	}

	@Test
	public void searchCannotRemoveARecordStillReferencedAndClears() throws Exception {
		Shelf shelf = new Shelf();
		shelf.name = "Estante";
		shelf.note = "";
		BaseDAO.create(shelf);
		Entry entry = new Entry();
		entry.shelf = shelf;
		BaseDAO.create(entry);
		ShelfFindGUI screen = new ShelfFindGUI(new BeguinningFrame(false, true));
		screen.name.setText("est");
		Ui.click(screen, "Buscar");
		JTable table = screen.table.getTable();
		assertEquals(1, table.getRowCount());

		table.setRowSelectionInterval(0, 0);
		// Sim answers the confirmation, then nothing answers the error that follows it.
		Dialogs dialogs = Dialogs.answer("Sim", null);
		Ui.click(screen, "Apagar");
		// The entry still references the shelf, so the delete is refused and the shelf is kept.
		assertEquals("|Impossivel remover\nExistem dependências", dialogs.messages().get(1));
		assertEquals(1, BaseDAO.find(Shelf.class).size());

		Ui.click(screen, "Limpar Campos");
		assertEquals("", screen.name.getText());
		assertEquals(0, screen.table.getTable().getRowCount());

		BaseGUIFind fieldsLast = new BaseGUIFind(screen.getFrame(), "Pesquisa");
		// Swing gives a component a single parent, so adding the fields to a second find screen
		// moves them there.
		fieldsLast.addAll(screen.name, screen.note);
		assertTrue(SwingUtilities.isDescendingFrom(screen.note, fieldsLast));
	}

	@Test
	public void reportCancelledOrWithoutHtmlNameWritesNothing() throws Exception {
		ArrayList<TableModel> models = new ArrayList<>();
		models.add(new DefaultTableModel(new Object[][] { { "a" } }, new Object[] { "Nome" }));
		Dialogs dialogs = Dialogs.answer((Object) null);
		// Cancelling the save dialog returns false.
		assertFalse(SaveReport.save(null, models, "Estante", null));
		assertTrue(dialogs.messages().get(0).startsWith("relatorio-Estante-("));

		File text = new File(folder.getRoot(), "relatorio.txt");
		dialogs = Dialogs.answer(text, null);
		// A file name without .html is refused with a message, and no file is written.
		assertFalse(SaveReport.save(null, models, "Estante", "<ul></ul>"));
		assertTrue(dialogs.messages().get(0).startsWith("relatorio-Estante-descritivo("));
		assertTrue(dialogs.messages().get(1).startsWith("Arquivo Inválido|Nome de Arquivo Inválido"));
		assertFalse(text.exists());

		dialogs = Dialogs.answer(new File(folder.getRoot(), "falta/relatorio.html"));
		// A path into a missing folder also fails and leaves the temporary folder empty.
		assertFalse(SaveReport.save(null, models, "Estante", null));
		dialogs.messages();
		assertEquals(0, folder.getRoot().list().length);
	}
}
