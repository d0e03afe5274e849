/*
 * Builds a fixed column of choice rows and moves SelectChoice values in and out of them. Each row
 * is a panel with a check box (CHECK) or radio button (RADIO) at component index 0 and a BaseField
 * at index 1, and every method here relies on that layout. popular writes each choice's marked
 * state and text into the rows by position. getChoices reads them back into new instances of the
 * class given to the constructor. popularNotEnable instead puts the text on the toggles and
 * records them for getPopuledToggleButton, and validation checks every row's text field.
 */
package util.gui.fields;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

import util.gui.look.BaseColors;
import util.gui.other.BasePanel;
import util.other.enums.ChoiceType;
import util.other.enums.ValidationReturnType;
import util.other.interfaces.BaseInput;
import util.other.interfaces.SelectChoice;

public class BaseChoiceGroup extends BasePanel implements BaseInput {

	/**
	 * Toggles collected by the last popularNotEnable call. Each call replaces the list rather than
	 * appending to it, and it is empty until the first call.
	 */
	private List<JToggleButton> boxs = new ArrayList<JToggleButton>();

	/**
	 * One panel per row, in constructor order; row i is the slot that popular and popularNotEnable
	 * fill with choice i.
	 */
	private final List<JPanel> listChoices = new ArrayList<JPanel>();

	/**
	 * Holds only the radio buttons, so at most one radio row can be selected while check boxes
	 * stay independent.
	 */
	private final ButtonGroup groupo = new ButtonGroup();

	/**
	 * getChoices instantiates this reflectively once per row, so it needs an accessible
	 * no-argument constructor.
	 */
	private final Class<? extends SelectChoice> classChoice;

	private Field field;

	public BaseChoiceGroup(final Class<? extends SelectChoice> classChoice,
			final int numberOfChoices, final int horizontalSize,
			final ChoiceType choiceType) {

		this.classChoice = classChoice;

		// The toggle is added before the text field, so it lands at component index 0 and the
		// field at index 1.
		for (int i = 0; i < numberOfChoices; i++) {
			final JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
			panel.setBackground(BaseColors.colorBackground);
			final BaseField baseField = new BaseField("", horizontalSize, "",
					false);

			if (choiceType.equals(ChoiceType.CHECK)) {
				JCheckBox checkBox = new JCheckBox();
				checkBox.setBackground(BaseColors.colorBackground);
				panel.add(checkBox);
				checkBox.setFocusable(false);
			}

			if (choiceType.equals(ChoiceType.RADIO)) {
				JRadioButton radioButton = new JRadioButton();
				radioButton.setBackground(BaseColors.colorBackground);
				groupo.add(radioButton);
				panel.add(radioButton);
				radioButton.setFocusable(false);
			}

			panel.add(baseField);
			listChoices.add(panel);
		}

		int i = 0;
		for (JPanel panel : listChoices) {
			this.insert(panel, 0, i, 6, 1);
			i++;
		}

	}

	/**
	 * Fills rows by position: choice i sets row i's toggle from isMarked and its field from
	 * toString. More choices than rows makes listChoices.get throw IndexOutOfBoundsException. With
	 * fewer choices, the remaining rows keep their old text and check state, but radio selection
	 * is cleared.
	 */
	public void popular(final List<SelectChoice> choices) {
		// Radio buttons in a ButtonGroup ignore setSelected(false), so the group is cleared first.
		groupo.clearSelection();
		int i = 0;
		for (SelectChoice selectChoice : choices) {

			final JToggleButton button = (JToggleButton) listChoices.get(i)
					.getComponent(0);
			final BaseField baseField = (BaseField) listChoices.get(i)
					.getComponent(1);

			i++;

			button.setSelected(selectChoice.isMarked());
			baseField.setText(selectChoice.toString());
		}
	}

	/**
	 * Shows each choice's text as the toggle's own label instead of in the field, and resizes each
	 * used row to 320 by 35. Selection state is not touched. Rows beyond choices.size() are not
	 * added to boxs.
	 */
	public void popularNotEnable(final List<SelectChoice> choices) {

		boxs = new ArrayList<JToggleButton>();

		for (int i = 0; i < choices.size(); i++) {
			final SelectChoice selectChoice = choices.get(i);
			final Component componentAction = listChoices.get(i).getComponent(
					0);

			if (componentAction instanceof JRadioButton) {
				((JRadioButton) componentAction).setText(selectChoice
						.toString());
			}

			if (componentAction instanceof JCheckBox) {
				((JCheckBox) componentAction).setText(selectChoice.toString());
			}

			boxs.add(((JToggleButton) componentAction));
			listChoices.get(i).setPreferredSize(new Dimension(320, 35));
		}
	}

	/**
	 * Copies each row's field text into a new classChoice instance and marks it when the row's
	 * toggle is selected. A row whose component 0 is neither toggle type adds nothing. A failed
	 * instantiation prints the trace and skips the row, so the result can be shorter than the row
	 * count.
	 */
	public List<SelectChoice> getChoices() {
		final List<SelectChoice> selectChoices = new ArrayList<>();
		for (JPanel panel : listChoices) {
			final Component componentTemp = panel.getComponent(0);
			final BaseField field = (BaseField) panel.getComponent(1);

			try {
				final SelectChoice instance = classChoice.newInstance();
				instance.setText(field.getText());

				if (componentTemp instanceof JRadioButton) {
					if (((JRadioButton) componentTemp).isSelected()) {
						instance.setMarked();
					}
					selectChoices.add(instance);
				}

				if (componentTemp instanceof JCheckBox) {
					if (((JCheckBox) componentTemp).isSelected()) {
						instance.setMarked();
					}
					selectChoices.add(instance);
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

		}

		return selectChoices;
	}

	/**
	 * Returns the list object held in boxs; a later popularNotEnable swaps in a new list rather
	 * than changing this one.
	 */
	public List<JToggleButton> getPopuledToggleButton() {
		return this.boxs;
	}

	@Override
	public Field getField() {
		return field;
	}

	public void setField(final Field field) {
		this.field = field;
	}

	@Override
	public void reload() {

	}

	/**
	 * Disabling hides every row's text field and leaves only the toggle. The field stays at index 1,
	 * so the methods above still find it. Enabling does nothing, so the fields stay hidden.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		if (enabled == false) {
			for (JPanel panel : listChoices) {
				panel.getComponent(1).setVisible(false);
			}
		} else {
			return;
		}
	}

	/**
	 * Empties every row's field and deselects every toggle; the group is cleared first for the
	 * same reason as in popular.
	 */
	@Override
	public void clear() {
		groupo.clearSelection();
		for (JPanel panel : listChoices) {
			final BaseField field = (BaseField) panel.getComponent(1);
			field.clear();

			if (panel.getComponent(0) instanceof JRadioButton) {
				final JRadioButton radioButton = (JRadioButton) panel.getComponent(0);
				radioButton.setSelected(false);
			}

			if (panel.getComponent(0) instanceof JCheckBox) {
				final JCheckBox checkBox = (JCheckBox) panel.getComponent(0);
				checkBox.setSelected(false);
			}

		}
	}

	/**
	 * BOOLEAN returns true only if every row's field validates. STRING returns a message when any
	 * field fails and true otherwise, so the result is a String or a Boolean. Any other returnType
	 * returns true without checking.
	 */
	@Override
	public Object validation(final ValidationReturnType returnType) {

		if (returnType.equals(ValidationReturnType.BOOLEAN)) {
			boolean valid = true;

			// &= does not short-circuit, so every field runs its own validation even after an
			// earlier one fails.
			for (JPanel panel : listChoices) {
				BaseField field = (BaseField) panel.getComponent(1);

				boolean fieldValidation = (boolean) field
						.validation(ValidationReturnType.BOOLEAN);

				valid &= fieldValidation;
			}

			return valid;
		} else if (returnType.equals(ValidationReturnType.STRING)) {
			boolean valid = true;

			for (JPanel panel : listChoices) {
				BaseField field = (BaseField) panel.getComponent(1);

				boolean fieldValidation = (boolean) field
						.validation(ValidationReturnType.BOOLEAN);
				valid &= fieldValidation;
			}

			if (valid == false) {
				return "\n- Preencha as alternativas destacadas";
			}

		}

		return true;
	}
}
