/*
 * Single-line text input with a titled border, optional upper-casing and an optional regex check.
 * Typing and caret moves call reload, which clears the error background that validation sets, so
 * the warning disappears as soon as the user edits. The border title also supplies the field name
 * used in tooltips and validation messages.
 */
package util.gui.fields;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import javax.swing.JFormattedTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import util.gui.look.BaseColors;
import util.other.enums.ValidationReturnType;
import util.other.interfaces.BaseInput;

public class BaseField extends JFormattedTextField implements CaretListener, KeyListener, BaseInput {

	private String regex;
	private final TitledBorder border;
	private final boolean upper;
	private Field field;
	private final Font fontBorder = new Font(null, Font.BOLD, 18);
	private final Font fontText = new Font(null, Font.BOLD, 12);

	/**
	 * Without both a title and an entity name, the border is not installed and the height is fixed
	 * at 30; the tooltip is set only when both are present.
	 */
	public BaseField(final String title, final int columns, final String entityName,  final boolean upper) {
		this.upper = upper;
		border = new TitledBorder(new BevelBorder(BevelBorder.LOWERED), title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.ABOVE_TOP, fontBorder );
		border.setTitleColor(BaseColors.colorLabel);
		if (!title.isEmpty() && !entityName.isEmpty()){
			// Picks the article from the entity name's last letter: title "Nome" with entity
			// "Cidade" gives "Nome da Cidade", with "Produto" it gives "Nome do Produto". The
			// check above keeps an empty entityName from reaching charAt.
			if (entityName.charAt(entityName.length()-1) == 'a') {
				setToolTipText( String.format( "%s da %s", getCorrectLabel( title ), entityName ) );
			} else {
				setToolTipText( String.format( "%s do %s", getCorrectLabel( title ), entityName ) );
			}
			setBorder( border );
		} else {
			setPreferredSize(new Dimension(getSize().width, 30));
		}
		addKeyListener(this);
		addCaretListener(this);
		setColumns( columns );
		setFont( fontText );
		setBackground(BaseColors.colorBackground);
		setForeground(BaseColors.colorLabel);
	}

	/**
	 * Same as the first constructor, but keeps regexValidation and does not fix the height when
	 * the border is skipped.
	 */
	public BaseField(final String title, final int columns, final String entityName, final boolean upper, final String regexValidation) {
		this.regex = regexValidation;
		this.upper = upper;
		border = new TitledBorder(new BevelBorder(BevelBorder.LOWERED), title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.ABOVE_TOP, fontBorder);
		border.setTitleColor(BaseColors.colorLabel);
		if (!title.isEmpty() && !entityName.isEmpty()){
			if (entityName.charAt(entityName.length()-1) == 'a') {
				setToolTipText( String.format( "%s da %s", getCorrectLabel( title ), entityName ) );
			} else {
				setToolTipText( String.format( "%s do %s", getCorrectLabel( title ), entityName ) );
			}
			setBorder( border );
		}
		addKeyListener(this);
		addCaretListener(this);
		setColumns( columns );
		setFont( fontText );
		setBackground(BaseColors.colorBackground);
		setForeground(BaseColors.colorLabel);
	}

	@Override
	public Field getField() {
		return field;
	}

	public void setField(final Field field) {
		this.field = field;
	}

	@Override
	public TitledBorder getBorder(){
		return border;
	}

	@Override
	public Object validation(final ValidationReturnType returnType) {
		if (returnType.equals(ValidationReturnType.BOOLEAN)) {
			if (getText().trim().isEmpty()) {
				setBackground(BaseColors.colorWrong);
				return false;
			}
			if (regex != null) {
				if (!getText().trim().matches(regex)) {
					setBackground(BaseColors.colorWrong);
					return false;
				}
			}
		} else if (returnType.equals(ValidationReturnType.STRING)) {
			if (getText().trim().isEmpty()) {
				setBackground(BaseColors.colorWrong);
				return "\n- Preencha o campo " + getCorrectLabel(getBorder().getTitle());
			}
			if (regex != null) {
				if (!getText().trim().matches(regex)) {
					setBackground(BaseColors.colorWrong);
					return "\n- Formato inválido no campo " + getCorrectLabel(getBorder().getTitle());
				}
			}
		}
		return true;
	}

	@Override
	public void reload() {
		setBackground(BaseColors.colorBackground);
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
		return getText();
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
			// setText moves the caret to the end, so the position is saved and restored to keep
			// typing in place.
			final int position = getCaretPosition();
			setText(getText().toUpperCase());
			setCaretPosition(position);
		}
	}

	@Override
	public void keyTyped(final KeyEvent e) {}

	@Override
	public void clear() {
		setText("");
	}

}
