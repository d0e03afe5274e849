/*
 * Swing labels styled from the shared BaseColors palette. Every constructor centers the content
 * and copies the palette colors as they are at construction time. The font is bold, 12 points for
 * the icon-only form and the caller's size otherwise.
 */
package util.gui.labels;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

import util.gui.look.BaseColors;

public class BaseLabel extends JLabel {

	public BaseLabel(Icon icon) {
		super(icon);
		this.setHorizontalAlignment(CENTER);
		this.setBackground(BaseColors.colorBackground);
		this.setForeground(BaseColors.colorLabel);
		this.setFont(new Font(null, Font.BOLD, 12));
	}

	public BaseLabel(String text, int size) {
		super(text);
		this.setHorizontalAlignment(CENTER);
		this.setBackground(BaseColors.colorBackground);
		this.setForeground(BaseColors.colorLabel);
		this.setFont(new Font(null, Font.BOLD, size));
	}
	
	public BaseLabel(String text, Icon icon, int size) {
		// The LEFT passed here is replaced by CENTER on the next line, so text and icon end up
		// centered.
		super(text, icon, LEFT);
		this.setHorizontalAlignment(CENTER);
		this.setBackground(BaseColors.colorBackground);
		this.setForeground(BaseColors.colorLabel);
		this.setFont(new Font(null, Font.BOLD, size));
	}
}
