/*
 * Multi-line text input: a wrapping JTextArea inside a scroll pane that carries the titled border,
 * with the same tooltip, upper-casing and blank-text rules as the single-line field. Caret moves
 * on the text area call reload, clearing the error colour that validation puts on the outer panel.
 * BaseDataSelectionList uses it, disabled, as a read-only row display.
 */
package util.gui.fields;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import util.gui.look.BaseColors;
import util.gui.other.BasePanel;
import util.other.enums.ValidationReturnType;
import util.other.interfaces.BaseInput;

public class BaseFieldArea extends BasePanel implements CaretListener, KeyListener, BaseInput {

	private final JScrollPane scrollPane;
	private final JTextArea textArea;
	private final TitledBorder border;
	private final boolean upper;
	private Field field;
	private final Font fontBorder = new Font(null, Font.BOLD, 18);
	private final Font fontText = new Font(null, Font.BOLD, 12);

	public BaseFieldArea(final String title, final int columns, final int rows, final String entityName,  final boolean upper) {
		textArea = new JTextArea(rows, columns);
		this.upper = upper;
		// A null inner border leaves only the title drawn; this border goes on the scroll pane,
		// not on the text area.
		border = new TitledBorder(null, title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.ABOVE_TOP, fontBorder);
		border.setTitleColor(BaseColors.colorLabel);
		if (!title.isEmpty() && !entityName.isEmpty()){
			if (entityName.charAt(entityName.length()-1) == 'a') {
				textArea.setToolTipText( getCorrectLabel( title ) + " da " + entityName );
			} else {
				textArea.setToolTipText( getCorrectLabel( title ) + " do " + entityName );
			}
		}
		setBackground(BaseColors.colorBackground);
		textArea.setLineWrap(true);
		textArea.addCaretListener(this);
		textArea.setFont(fontText);
		textArea.addKeyListener(this);
		textArea.setBackground(BaseColors.colorBackground);
		textArea.setForeground(BaseColors.colorLabel);
		// The vertical scroll bar is always shown, so the area's width does not change as the text
		// grows.
		scrollPane = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setBorder(border);
		scrollPane.setBackground(BaseColors.colorBackground);
		insert(scrollPane, 0, 0, 1, 1);
	}

	@Override
	public Field getField() {
		return field;
	}

	public void setField(final Field field) {
		this.field = field;
	}

	public void setText(final String string){
		textArea.setText(string);
	}

	@Override
	public TitledBorder getBorder(){
		return border;
	}

	@Override
	public void setEnabled(final boolean enabled){
		// The text area is only made non-editable, not disabled, so it cannot be typed in while
		// its own enabled state is unchanged.
		super.setEnabled(enabled);
		textArea.setEditable(enabled);
	}

	private String getCorrectLabel(final String label) {
		String toolTipLabel = null;
		if(label.contains("*")){
			toolTipLabel = label.split(" ")[0];
		}else{
			toolTipLabel = label;
		}
		return toolTipLabel;
	}

	@Override
	public String toString() {
		return textArea.getText();
	}

	@Override
	public void caretUpdate(final CaretEvent e) {
		reload();
	}

	@Override
	public void keyPressed(final KeyEvent e) {}

	@Override
	public void keyReleased(final KeyEvent e) {
		if (upper) {
			// Saving and restoring the caret keeps it in place, since replacing the text moves it.
			final int position = textArea.getCaretPosition();
			textArea.setText(textArea.getText().toUpperCase());
			textArea.setCaretPosition(position);
		}
	}

	@Override
	public void keyTyped(final KeyEvent e) {}

	@Override
	public void clear() {
		textArea.setText("");
		// Unlike the single-line field, clear resets the error colour directly.
		reload();
	}

	@Override
	public Object validation(final ValidationReturnType returnType) {
		if (returnType.equals(ValidationReturnType.BOOLEAN)) {
			if (textArea.getText().trim().isEmpty()) {
				setBackground(BaseColors.colorWrong);
				return false;
			}
		} else if (returnType.equals(ValidationReturnType.STRING)) {
			if (textArea.getText().trim().isEmpty()) {
				setBackground(BaseColors.colorWrong);
				return "\n- Preencha o campo " + getCorrectLabel(getBorder().getTitle());
			} 
		}
		return true;
	}

	@Override
	public void reload() {
		setBackground(BaseColors.colorBackground);
	}

}
