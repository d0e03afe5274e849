package util.gui.button;

import javax.swing.Icon;
import javax.swing.JButton;

import util.gui.look.BaseColors;

/**
 * Botão básico.
 */
public class BaseButton extends JButton {

	/**
	 * Constrói um botão básico. 
	 */
	public BaseButton(String value) {
		// Both constructors set the same background so every button matches the shared color.
		super(value);
		setBackground(BaseColors.colorBackground); 
	}

	/**
	 * Constrói um botão básico com um ícone.
	 */
	public BaseButton(String value, Icon icon) {
		super(value, icon); 
		setBackground(BaseColors.colorBackground); 
	}

}
