/*
 * Main window of the example. It fills in the credits, then adds one Autor item to the create menu
 * and one to the search menu. Each item replaces the frame's center with a new screen; the create
 * item's screen gets a new, unsaved Author.
 */
package example;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import util.gui.begin.BeguinningFrame;

/**
 * Janela principal do exemplo, com a barra inferior de data e hora.
 */
public class ExampleFrame extends BeguinningFrame {

	public ExampleFrame() {
		super(false, true);
		setCredits("Programa de exemplo", "contato@exemplo.com.br", "(00) 0000-0000");

		JMenuItem itemCreate = new JMenuItem("Autor");
		itemCreate.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				change(new AuthorGUI(ExampleFrame.this, new Author()));
			}
		});
		getMenuCreate().add(itemCreate);

		JMenuItem itemFind = new JMenuItem("Autor");
		itemFind.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				change(new AuthorFindGUI(ExampleFrame.this));
			}
		});
		getMenuFind().add(itemFind);
	}
}
