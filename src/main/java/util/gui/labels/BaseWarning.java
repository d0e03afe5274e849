/*
 * Panel showing a fixed Portuguese notice that fields marked ( * ) are required, right-aligned
 * through BorderLayout.EAST and drawn in the info color.
 */
package util.gui.labels;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import util.gui.look.BaseColors;

public class BaseWarning extends JPanel {
	private final JLabel labelWarning;
	
	public BaseWarning() {
		this.setBackground(BaseColors.colorBackground);
		this.setLayout(new BorderLayout());
		labelWarning = new JLabel("( * ) Campos obrigatórios");
		labelWarning.setFont(new Font(null, Font.PLAIN, 12));
		labelWarning.setForeground(BaseColors.colorLabelInfo);
		this.add(labelWarning, BorderLayout.EAST);
	}
}
