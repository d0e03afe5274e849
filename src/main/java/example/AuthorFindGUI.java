/*
 * Search screen for authors. The name field is tagged with the property it filters and is read by
 * the find button, which fills the table with the Author rows that match. The table's scroll pane
 * takes the center.
 */
package example;

import java.awt.BorderLayout;

import util.gui.begin.BeguinningFrame;
import util.gui.button.BaseButtonFind;
import util.gui.fields.BaseField;
import util.gui.find.BaseGUIFind;
import util.gui.find.BaseTable;
import util.other.annotations.IDField;
import util.other.interfaces.Title;

/**
 * Tela de pesquisa de autores por parte do nome.
 */
public class AuthorFindGUI extends BaseGUIFind {

	@IDField("name")
	private final BaseField fieldName = new BaseField("Nome", 25, "Autor", false);

	private final BaseTable table = new BaseTable(Author.class);

	private final BaseButtonFind buttonFind;

	public AuthorFindGUI(BeguinningFrame frame) {
		super(frame, Title.FIND + "Autor");
		buttonFind = new BaseButtonFind(this, Author.class, table, "Autor", true, true);
		addAll(fieldName, buttonFind);
		add(table.getScrollTable(), BorderLayout.CENTER);
	}
}
