/*
 * Scroll pane, empty or wrapping a component, whose background and foreground both take the
 * palette background color current at construction.
 */
package util.gui.other;

import java.awt.Component;

import javax.swing.JScrollPane;

import util.gui.look.BaseColors;

public class BaseScrolPane extends JScrollPane {

	public BaseScrolPane(Component component) {
		super(component);
		this.setBackground(BaseColors.colorBackground);
		this.setForeground(BaseColors.colorBackground);
	}
	
	public BaseScrolPane() {
		 this.setBackground(BaseColors.colorBackground);
		 this.setForeground(BaseColors.colorBackground);
	}

}
