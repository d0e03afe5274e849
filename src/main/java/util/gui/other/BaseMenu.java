/*
 * JMenu with an optional icon; the one-argument form shows text only.
 */
package util.gui.other;

import javax.swing.Icon;
import javax.swing.JMenu;

public class BaseMenu extends JMenu {

	public BaseMenu(String text, Icon icon) {
		super(text);
		this.setIcon(icon);
	}
	
	public BaseMenu(String text) {
		super(text);
	}
}
