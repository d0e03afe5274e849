/*
 * Runs the example's jobs through its windows. Each test builds a new ExampleFrame, opens screens
 * from its menus, types into fields found by index, clicks buttons by their text and answers
 * pop-ups through Dialogs, whose captured messages read as title|text. Records are stored directly
 * with BaseDAO to set up a case and read back with it to check the outcome, and reports are saved
 * into a temporary folder.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import util.Ui;
import util.Ui.Dialogs;
import util.gui.begin.Splash;
import util.gui.fields.BaseField;
import util.gui.other.CreditsGUI;
import util.gui.view.BaseGUIViewBase;
import util.other.BaseDAO;

/**
 * The example's jobs, run through its windows as its user runs them.
 */
public class ExampleTest extends Ui {

	/**
	 * JUnit gives each test a new directory for saved reports and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ExampleFrame frame;

	@Before
	public void start() {
		frame = new ExampleFrame();
	}

	private static Author author(String name, int born) {
		Author author = new Author();
		author.setName(name);
		author.setBorn(born);
		// Stored directly, so that searches find it without passing through the create screen.
		BaseDAO.create(author);
		return author;
	}

	/** Pesquisar → Autor, the name typed, Buscar: the search screen. */
	private AuthorFindGUI search(String name) {
		frame.getMenuFind().getItem(0).doClick();
		AuthorFindGUI screen = (AuthorFindGUI) Ui.center(frame);
		Ui.find(screen, BaseField.class, 0).setText(name);
		Ui.click(screen, "Buscar");
		return screen;
	}

	private static String read(File file) throws Exception {
		// ISO-8859-1 maps every byte to a char, so reading the report back never fails, whatever
		// its encoding.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void mainShowsTheSplashThenTheMainFrame() {
		// Earlier windows are closed first, so the only Splash found below is the one this main
		// call opened.
		closeWindows();
		Main.main(new String[0]);
		Splash splash = (Splash) Arrays.stream(Window.getWindows()).filter(window -> window instanceof Splash).findFirst().get();

		assertNotNull(Ui.window(ExampleFrame.class));
		// By the time the main frame is found, the splash has been disposed.
		assertFalse(splash.isDisplayable());
		assertNotNull(Ui.find(splash, JLabel.class, 0).getIcon());
		assertEquals("Direitos Reservados © - THE/2026", Ui.find(splash, JLabel.class, 1).getText());
		assertEquals("Programa de exemplo", Ui.find(splash, JLabel.class, 2).getText());
	}

	@Test
	public void createChecksTheInputsThenStoresTheAuthorAndGoesToTheSearch() throws Exception {
		frame.getMenuCreate().getItem(0).doClick();
		AuthorGUI screen = (AuthorGUI) Ui.center(frame);
		assertEquals("Cadastro de Autor", frame.getTitle());

		// Each click whose pop-up is checked gets its own Dialogs, so messages().get(0) is that
		// click's first message.
		Dialogs dialogs = Dialogs.answer((Object) null);
		Ui.click(screen, "Cadastrar");
		// Both empty fields are reported in one message, in field order.
		assertEquals("Campos obrigatórios|Impossivel realizar operação:\n- Preencha o campo Nome\n- Preencha o campo Ano",
				dialogs.messages().get(0));

		Ui.find(screen, BaseField.class, 0).setText("Machado de Assis");
		Ui.find(screen, BaseField.class, 1).setText("18x9");
		dialogs = Dialogs.answer((Object) null);
		Ui.click(screen, "Cadastrar");
		assertEquals("Campos obrigatórios|Impossivel realizar operação:\n- Formato inválido no campo Ano", dialogs.messages().get(0));
		// A format error stops the store, so the table still has no authors.
		assertTrue(BaseDAO.find(Author.class).isEmpty());

		Ui.find(screen, BaseField.class, 1).setText("1839");
		dialogs = Dialogs.answer((Object) null);
		Ui.click(screen, "Cadastrar");
		assertEquals("Cadastro|Cadastro realizado com sucesso", dialogs.messages().get(0));
		Author stored = (Author) BaseDAO.find(Author.class).get(0);
		assertEquals("Machado de Assis", stored.getName());
		assertEquals(1839, stored.getBorn());
		// goBack ran after the store, so the center now holds the author search.
		assertTrue(Ui.center(frame) instanceof AuthorFindGUI);
	}

	@Test
	public void searchFindsByPartOfTheNameInAnyCase() {
		author("Machado de Assis", 1839);
		author("José de Alencar", 1829);

		// The upper-case query matches only one of the two stored names, which shows a match on
		// part of the name in any case.
		JTable table = Ui.find(search("ASSIS"), JTable.class, 0);

		assertEquals("Nome", table.getColumnName(0));
		assertEquals("Ano de nascimento", table.getColumnName(1));
		assertEquals(1, table.getRowCount());
		assertEquals("Machado de Assis", table.getValueAt(0, 0));
		assertEquals("1839", table.getValueAt(0, 1));
	}

	@Test
	public void editStoresTheChange() throws Exception {
		Author author = author("Machado", 1839);
		AuthorFindGUI found = search("mach");
		Ui.find(found, JTable.class, 0).setRowSelectionInterval(0, 0);
		// Editar opens invokeEditor on the selected record, and its non-zero id gives the edit
		// title and the Atualizar button.
		Ui.click(found, "Editar");

		AuthorGUI screen = (AuthorGUI) Ui.center(frame);
		assertEquals("Editar Autor", frame.getTitle());
		assertEquals("1839", Ui.find(screen, BaseField.class, 1).getText());
		Ui.find(screen, BaseField.class, 0).setText("Machado de Assis");
		Dialogs dialogs = Dialogs.answer((Object) null);
		Ui.click(screen, "Atualizar");

		assertEquals("Atualização|Atualização realizada com sucesso", dialogs.messages().get(0));
		assertEquals("Machado de Assis", ((Author) BaseDAO.find(Author.class, author.getId())).getName());
	}

	@Test
	public void viewShowsTheAuthorAndSavesItsReport() throws Exception {
		author("Machado de Assis", 1839);
		AuthorFindGUI found = search("");
		Ui.find(found, JTable.class, 0).setRowSelectionInterval(0, 0);
		Ui.click(found, "Vizualizar");

		BaseGUIViewBase view = Ui.window(BaseGUIViewBase.class);
		// The view disables the main frame until it closes, which the end of this test checks.
		assertFalse(frame.isEnabled());
		assertEquals("Nome: Machado de Assis", Ui.find(view, JLabel.class, 0).getText());
		assertEquals("Ano de nascimento: 1839", Ui.find(view, JLabel.class, 1).getText());

		File file = folder.newFile("autor.html");
		// The save dialog is answered with the temporary file, so the report is written where read
		// can find it.
		Dialogs dialogs = Dialogs.answer(file);
		Ui.click(view, "Gerar relatório");

		// The first message is the suggested file name; a view report carries the descritivo part.
		assertTrue(dialogs.messages().get(0).startsWith("relatorio-Autor-descritivo("));
		assertTrue(read(file).contains("<ul><li>Nome: Machado de Assis</li><li>Ano de nascimento: 1839</li></ul>"));
		assertTrue(frame.isEnabled());
		// Saving the report closes the view and enables the frame again.
		assertFalse(view.isShowing());
	}

	@Test
	public void searchReportSavesTheTable() throws Exception {
		author("Machado de Assis", 1839);
		AuthorFindGUI found = search("assis");

		File file = folder.newFile("pesquisa.html");
		Dialogs dialogs = Dialogs.answer(file);
		Ui.click(found, "Gerar relatório");

		assertTrue(dialogs.messages().get(0).startsWith("relatorio-Autor-("));
		String report = read(file);
		assertTrue(report.contains("<td><b>Nome</b></td><td><b>Ano de nascimento</b></td>"));
		assertTrue(report.contains("<td>Machado de Assis</td><td>1839</td>"));
	}

	@Test
	public void deleteRemovesTheAuthorAfterSim() throws Exception {
		author("Machado de Assis", 1839);
		AuthorFindGUI found = search("assis");
		JTable table = Ui.find(found, JTable.class, 0);

		table.setRowSelectionInterval(0, 0);
		// Não is answered first, and the record must survive the refused confirmation.
		Dialogs dialogs = Dialogs.answer("Não");
		Ui.click(found, "Apagar");
		assertEquals("Apagar|Deseja realmente apagar o item selecionado?", dialogs.messages().get(0));
		assertEquals(1, BaseDAO.find(Author.class).size());

		dialogs = Dialogs.answer("Sim");
		Ui.click(found, "Apagar");
		dialogs.messages();
		assertTrue(BaseDAO.find(Author.class).isEmpty());
		// The row leaves the table as well as the database.
		assertEquals(0, table.getRowCount());
	}

	@Test
	public void buttonsWithoutASelectedRowAskForOne() throws Exception {
		author("Machado de Assis", 1839);
		AuthorFindGUI found = search("");
		// With no row selected, each of the three buttons shows the same prompt, and none of them
		// changes the data.
		for (String button : new String[] { "Editar", "Vizualizar", "Apagar" }) {
			Dialogs dialogs = Dialogs.answer((Object) null);
			Ui.click(found, button);
			assertEquals("|Por favor, selecione uma linha", dialogs.messages().get(0));
		}
		assertEquals(1, BaseDAO.find(Author.class).size());
	}

	@Test
	public void creditsShowTheNameEmailAndPhone() {
		// Archive item 0 is Créditos, and choosing it replaces the center with the credits screen.
		frame.getMenuArchive().getItem(0).doClick();

		CreditsGUI credits = (CreditsGUI) Ui.center(frame);
		JLabel label = Ui.find(credits, JLabel.class, 0);
		// The three values passed to setCredits are joined into one HTML label.
		assertEquals("<html>Programa de exemplo<br><br/>contato@exemplo.com.br<br/>(00) 0000-0000</html>", label.getText());
		assertNotNull(label.getIcon());
		assertEquals("Créditos", frame.getTitle());
	}

	@Test
	public void sairAsksAndEndsTheProgram() throws Exception {
		Dialogs dialogs = Dialogs.answer("Não");
		// After Não there is no exit status; after Sim the program exits with status 0.
		assertEquals(null, Ui.exitStatus(() -> frame.getMenuArchive().getItem(1).doClick()));
		assertEquals("Sair|Deseja realmente sair?", dialogs.messages().get(0));

		dialogs = Dialogs.answer("Sim");
		assertEquals(Integer.valueOf(0), Ui.exitStatus(() -> frame.getMenuArchive().getItem(1).doClick()));
		dialogs.messages();
	}
}
