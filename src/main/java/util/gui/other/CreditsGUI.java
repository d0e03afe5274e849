/*
 * Credits screen whose only content is one label pairing the credits logo with the given name,
 * email and phone number in bold 20-point text. goBack does nothing.
 */
package util.gui.other;

import java.awt.Font;

import javax.swing.JLabel;

import util.gui.begin.BeguinningFrame;
import util.gui.look.BaseColors;
import util.gui.look.Icons;
import util.other.interfaces.Persister;

public class CreditsGUI extends BaseGUI {
	private final JLabel labelCredits;
	private final Icons icons = new Icons();

	public CreditsGUI(BeguinningFrame frame, String name, String email, String phoneNumber) {
		super(frame,"Créditos");
		labelCredits = new JLabel(icons.getLogoCredits());
		// Two breaks after the name leave an empty line before the email, and the values go into
		// the HTML as given.
		String texto = "<html>" + name + "<br><br/>" + email + "<br/>" + phoneNumber + "</html>";
		labelCredits.setFont(new Font(null, Font.BOLD, 20));
		labelCredits.setForeground(BaseColors.colorLabel);
		labelCredits.setText(texto);
		insert(labelCredits, 0, 0, 1, 1);
	}
	
	@Override
	public void goBack(Persister persister) {}
}
