/*
 * Persistent author record with a name and a birth year, joined to the screen framework through
 * Persister. toVector gives the search table its row, invokeEditor opens AuthorGUI on the given
 * record, and invokeView builds a read-only view titled for an author. The VisibleColumn labels
 * become the table headers and the view's lines, as ExampleTest checks.
 */
package example;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import util.gui.begin.BeguinningFrame;
import util.gui.other.BaseGUI;
import util.gui.view.BaseGUIViewBase;
import util.other.annotations.VisibleColumn;
import util.other.interfaces.Persister;
import util.other.interfaces.Title;

/**
 * Entidade de exemplo: um autor com nome e ano de nascimento.
 */
@Entity
public class Author implements Persister {

	/**
	 * The id stays 0 until the record is stored, and AuthorGUI uses that to choose between create
	 * and edit.
	 */
	@Id
	@GeneratedValue
	private long id;

	@VisibleColumn(visible = true, show = true, columnLabel = "Nome")
	private String name;

	@VisibleColumn(visible = true, show = true, columnLabel = "Ano de nascimento")
	private int born;

	@Override
	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBorn() {
		return born;
	}

	public void setBorn(int born) {
		this.born = born;
	}

	/**
	 * Colunas visíveis na ordem da tabela de pesquisa.
	 */
	@Override
	public String[] toVector() {
		// The cells follow the VisibleColumn fields in order, name then born, so a year of 1839
		// reaches the table as the text "1839".
		return new String[] { name, String.valueOf(born) };
	}

	@Override
	public BaseGUI invokeEditor(BeguinningFrame root, Persister obj) {
		return new AuthorGUI(root, (Author) obj);
	}

	@Override
	public BaseGUIViewBase invokeView(BeguinningFrame root, Persister obj) {
		return new BaseGUIViewBase(root, Title.VIEW + "Autor", "Autor", obj);
	}

	@Override
	public String toString() {
		return name;
	}
}
