/*
 * A titled password input that takes its tooltip from the title and the bean name, and flags an
 * empty entry during validation. validation paints the background with colorWrong and returns
 * false or a message. Any caret move calls caretUpdate, which calls reload to restore
 * colorBackground, so typing clears the mark.
 */
package util.gui.fields;

import java.awt.Font;
import java.lang.reflect.Field;

import javax.swing.JPasswordField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import util.gui.look.BaseColors;
import util.other.enums.ValidationReturnType;
import util.other.interfaces.BaseInput;

@SuppressWarnings("serial")
public class BaseFieldPassword extends JPasswordField implements CaretListener, BaseInput{

	private final TitledBorder border;

	private Field field;

	private final Font fontBorder = new Font(null, Font.BOLD, 18);
	private final Font fontText = new Font(null, Font.BOLD, 12);

	public BaseFieldPassword(String title, int colums, String nomeBean) {
		
		border = new TitledBorder(new BevelBorder(BevelBorder.LOWERED), title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.ABOVE_TOP, fontBorder);
		border.setTitleColor(BaseColors.colorLabel);
		
		// The article comes from the bean name's last letter: title "Senha *" with bean "conta"
		// gives "Senha da conta", and with bean "usuario" gives "Senha do usuario". An empty bean
		// name makes charAt(-1) throw StringIndexOutOfBoundsException.
		if(nomeBean.charAt(nomeBean.length()-1) == 'a')
			setToolTipText(getCorrectLabel(title) + " da " + nomeBean);
		else
			setToolTipText(getCorrectLabel(title) + " do " + nomeBean);
		
		addCaretListener(this);

		setColumns(colums);
		setBorder(border);
		setFont(fontText);

		setBackground(BaseColors.colorBackground);
		setForeground(BaseColors.colorLabel);
	}

	public Field getField() {
		return field;
	}

	public void setField(Field campo) {
		this.field = campo;
	}

	public TitledBorder getBorder() {
		return border;
	}

	/**
	 * A label containing "*" is cut to its first space-separated word, so "Senha *" becomes
	 * "Senha". A label without "*" is returned whole.
	 */
	private String getCorrectLabel(String label){

		String toolTipLabel = null;

		if( label.contains("*"))
			toolTipLabel = (label.split(" "))[0];

		else {
			toolTipLabel = label;
		}

		return toolTipLabel;
	}

	/**
	 * Returns the typed characters as a plain String built from the char array that getPassword
	 * returns.
	 */
	public String toString() {
		return String.valueOf(getPassword());
	}

	public void caretUpdate(CaretEvent e) {
		reload();
	}

	public void clear() {
		setText("");
	}

	/**
	 * Because of trim, an entry of only spaces counts as empty. A filled field, or a type other
	 * than BOOLEAN or STRING, returns true.
	 */
	public Object validation(ValidationReturnType typeReturn) {
	
		if(typeReturn.equals(ValidationReturnType.BOOLEAN)){
			if((String.valueOf(getPassword())).trim().isEmpty()){
				setBackground(BaseColors.colorWrong);
				return false;
			}
		}
		else if(typeReturn.equals(ValidationReturnType.STRING)){
			if((String.valueOf(getPassword())).trim().isEmpty()){
				setBackground(BaseColors.colorWrong);
				return "\n- Preencha o campo " + getCorrectLabel(getBorder().getTitle());
			}
		}
		return true;
	}

	public void reload() {
		setBackground(BaseColors.colorBackground);
	}
}
