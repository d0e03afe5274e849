/*
 * Drop-down input listing every persisted entity of one class, loaded once through BaseDAO.find
 * when the box is built. getValue returns the selection, and validation flags a missing selection
 * by colouring the box. reload restores the normal colour.
 */
package util.gui.fields;

import java.awt.Font;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import util.gui.look.BaseColors;
import util.other.BaseDAO;
import util.other.enums.ValidationReturnType;
import util.other.interfaces.BaseInput;
import util.other.interfaces.Persister;

public class BaseComboBox extends JComboBox implements BaseInput {

	private final TitledBorder border;
	private final Font fontBorder = new Font(null, Font.BOLD, 18);
	private Field field;
	private DefaultComboBoxModel model;

	public BaseComboBox(final Class<?> classAction,  final String title) {
		super();
		border = new TitledBorder(new BevelBorder(BevelBorder.LOWERED), title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.ABOVE_TOP, fontBorder);
		border.setTitleColor(BaseColors.colorLabel);
		setBorder(border);
		model = new DefaultComboBoxModel();
		// classAction must be a Persister type; the cast is unchecked, so a mismatch is not caught
		// here.
		final List<? extends Persister> find = BaseDAO.find((Class<? extends Persister>) classAction);
		addAll(find);
		// DefaultComboBoxModel selects the first element added, so a non-empty load starts with a
		// selection.
		setModel(model);
	}

	@Override
	public Field getField() {
		return field;
	}

	public void setField(final Field field) {
		this.field = field;
	}

	private void addAll(final List<? extends Persister> persisters) {
		for (final Persister persister : persisters) {
			model.addElement(persister);
		}
	}

	@Override
	public void clear() {
		// Replaces the model with an empty one, so the loaded entities are gone and getValue
		// returns null until a new model is set.
		model = new DefaultComboBoxModel();
		setModel(model);
	}

	public Persister getValue() {
		return (Persister) model.getSelectedItem();
	}

	@Override
	public Object validation(final ValidationReturnType returnType) {
		if (returnType.equals(ValidationReturnType.BOOLEAN)) {
			if (model.getSelectedItem() == null) {
				setBackground(BaseColors.colorWrong);
				return false;
			}
		} else if (returnType.equals(ValidationReturnType.STRING)) {
			if (model.getSelectedItem() == null) {
				setBackground(BaseColors.colorWrong);
				return "\n- Listagem sem valor";
			} 
		}
		return true;
	}

	@Override
	public void reload() {
		setBackground(BaseColors.colorBackground);
	}
}
