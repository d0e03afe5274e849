/*
 * Lays components on a grid over the shared background color. The titled constructor runs the
 * plain one first, then frames the panel with a lowered bevel and a bold title. Each insert places
 * one component in its cells.
 */
package util.gui.other;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import util.gui.look.BaseColors;

/**
 * Panel on a GridBagLayout with the shared background. The titled constructor puts the title on
 * the panel's border, as the inputs title theirs.
 */
public class BasePanel extends JPanel {
	/**
	 * Replaced on every insert, so no setting carries over from one call to the next.
	 */
	private GridBagConstraints constraints;

	public BasePanel() {
		this.setLayout(new GridBagLayout());
		this.setBackground(BaseColors.colorBackground);
	}

	public BasePanel(String title) {
		this();
		// ABOVE_TOP puts the title above the frame's top edge, not on it.
		TitledBorder border = new TitledBorder(new BevelBorder(BevelBorder.LOWERED), title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.ABOVE_TOP, new Font(null, Font.BOLD, 18));
		border.setTitleColor(BaseColors.colorLabel);
		this.setBorder(border);
	}

	public void insert(Component component, int x, int y, int gridWidth, int gridHeigth) {
		constraints = new GridBagConstraints();
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = gridWidth;
		constraints.gridheight = gridHeigth;
		// The component stretches to the full width of its cells and gets 10 pixels above it.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets.top = 10;
		this.add(component, constraints);
	}
}
