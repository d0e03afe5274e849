/*
 * Form for one author: a name field, a birth-year field, a warning label, then one button, stacked
 * down a single column. An id of 0 picks both the "create" title prefix and the create button, so
 * an unsaved Author goes through the create flow and a stored one through the update flow.
 */
package example;

import util.gui.begin.BeguinningFrame;
import util.gui.button.BaseButtonCreate;
import util.gui.button.BaseButtonEdit;
import util.gui.fields.BaseField;
import util.gui.labels.BaseWarning;
import util.gui.other.BaseGUI;
import util.other.annotations.IDField;
import util.other.interfaces.Persister;
import util.other.interfaces.Title;

/**
 * Tela de cadastro de um autor novo, ou de edição de um autor já gravado.
 */
public class AuthorGUI extends BaseGUI {

	@IDField("name")
	private final BaseField fieldName = new BaseField("Nome *", 25, "Autor", false);

	@IDField("born")
	private final BaseField fieldBorn = new BaseField("Ano de nascimento *", 25, "Autor", false, "\\d+");

	private final BaseWarning warning = new BaseWarning();

	public AuthorGUI(BeguinningFrame frame, Author author) {
		super(frame, (author.getId() == 0 ? Title.CREATE : Title.EDIT) + "Autor");
		insert(fieldName, 0, 0, 1, 1);
		insert(fieldBorn, 0, 1, 1, 1);
		insert(warning, 0, 2, 1, 1);
		if (author.getId() == 0) {
			insert(new BaseButtonCreate(this, author, true), 0, 3, 1, 1);
		} else {
			insert(new BaseButtonEdit(this, author), 0, 3, 1, 1);
		}
	}

	/**
	 * Após o cadastro, abre a pesquisa de autores.
	 */
	@Override
	public void goBack(Persister persister) {
		// After a successful create, the frame's content is replaced by a new author search.
		getFrame().change(new AuthorFindGUI(getFrame()));
	}
}
