/*
 * A vertical chain of combo boxes, one per given class, where each box lists the entities of its
 * class that point, through a getter, to the selection in the box above. actions fills the first
 * box from BaseDAO.find and registers this panel as item listener on every box. A change in a box
 * calls populate with that box's index, which empties every box below it and refills only the next
 * one. getValue reads the last box, setValue selects a whole path from top to bottom, and
 * validation only needs the last box to have a selection.
 */
package util.gui.fields;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import util.gui.look.BaseColors;
import util.gui.other.BasePanel;
import util.other.BaseDAO;
import util.other.BaseUtils;
import util.other.enums.ValidationReturnType;
import util.other.interfaces.BaseInput;
import util.other.interfaces.Persister;

public class BaseListBoxes extends BasePanel implements BaseInput ,  ItemListener {

	private Field field;
	/**
	 * The order is a parent-to-child chain: the entities of classes[i + 1] must have a public
	 * no-argument getter whose name BaseUtils.getMethodNameGetter builds from the simple name of
	 * classes[i].
	 */
	private final Class<? extends Persister> [] classes;
	private final List<JComboBox> list = new ArrayList<JComboBox>();

	public BaseListBoxes(Class<? extends Persister> ... classes) {

		super();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBackground(BaseColors.colorBackground);
		this.classes = classes;
		actions();
	}


	@SuppressWarnings({"unchecked" })
	private void actions() {
		for (int i = 0; i < classes.length; i++) {
			DefaultComboBoxModel<Persister> model = new DefaultComboBoxModel<Persister>();
			JComboBox box = new JComboBox(model);
			box.setBackground(BaseColors.colorBackground);
			list.add(box);
			add(box);
		}
		// An empty classes array fails here with ArrayIndexOutOfBoundsException.
		List<? extends Persister> load = BaseDAO.find(classes[0]);

		@SuppressWarnings("rawtypes")
		DefaultComboBoxModel model = (DefaultComboBoxModel) list.get(0).getModel();

		for (Persister persistable : load) {
			model.addElement(persistable);
		}
		// Listeners are added only after the first box is filled, so those additions trigger no
		// populate. populate(0) is then called once by hand to fill the second box.
		for (JComboBox box : list) {
			box.addItemListener(this);
		}
		populate(0);
	}

	public Field getField() {
		return field;
	}

	public void setField(Field campo) {
		this.field = campo;
	}

	@Override
	public void clear() {
	}

	public Persister getValue() {
		return (Persister) list.get(list.size()-1).getSelectedItem();
	}

	@SuppressWarnings("unchecked")
	private void populate(int indexOf) {
		// The last box has no box below it, so nothing is reset or filled. For any other index,
		// every lower box gets a fresh empty model before the next box is refilled.
		if(indexOf != list.size()-1)
			for (int i = indexOf + 1; i < list.size(); i++) {
				list.get(i).setModel(new DefaultComboBoxModel<Persister>());
			}
		else
			return;
		
		Class<? extends Persister> classActual = classes[indexOf];
		Class<? extends Persister> classNext = classes[indexOf + 1];

		@SuppressWarnings("rawtypes")
		List load = BaseDAO.find(classNext);

		// Every entity of the next class is loaded, and only those whose getter result equals the
		// current selection are kept. With classes A and B, a B is listed when its getter for A
		// returns an object equal to the A selected above. In a DefaultComboBoxModel, adding the
		// first element selects it, which fires an item event and refills the box after that in
		// turn.
		for (Object persisitivel : load) {
			Method method;
			try {
				method = persisitivel.getClass().getMethod(BaseUtils.getMethodNameGetter(classActual.getSimpleName()));

				Object object = method.invoke(persisitivel);
				Object selectedItem = list.get(indexOf).getSelectedItem();

				if(selectedItem != null && selectedItem.equals(object)){
					
					@SuppressWarnings("rawtypes")
					DefaultComboBoxModel model = (DefaultComboBoxModel) list.get(indexOf+1).getModel();
					model.addElement(persisitivel);
				}
			} 
			catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Selects, from the first box down, the ancestors of the given entity, each found by the getter
	 * named after the class of the box above, and then the entity in the last box. Each selection
	 * refills the next box through itemStateChanged.
	 */
	public void setValue(Persister persister) {
		// Filled from the last slot upward: each ancestor is read from the value below it. With
		// three classes, values[1] comes from values[2] and values[0] from values[1].
		Object[] values = new Object[classes.length];
		values[classes.length - 1] = persister;
		for (int i = classes.length - 1; i > 0; i--) {
			try {
				Method method = values[i].getClass().getMethod(BaseUtils.getMethodNameGetter(classes[i - 1].getSimpleName()));
				values[i - 1] = method.invoke(values[i]);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
				return;
			}
		}
		// Selection runs top-down because each selection refills the box below it. A non-editable
		// combo box ignores an item that is not in its list, so selecting a lower value before its
		// parent would have no effect.
		for (int i = 0; i < values.length; i++) {
			list.get(i).setSelectedItem(values[i]);
		}
	}

	@Override
	public void setSize(int width, int height) {
		for (JComboBox box : list) {
			box.setPreferredSize(new Dimension(width, height));
		}
	}

	public void itemStateChanged(ItemEvent e) {
		// The index of the box that fired selects which part of the chain is refilled. reload then
		// clears any error colour.
		int indexOf = list.indexOf(e.getSource());
		populate(indexOf);
		reload();
	}

	public Object validation(ValidationReturnType typeReturn) {

		if(typeReturn.equals(ValidationReturnType.BOOLEAN)){

			// Only the last box is checked, since a selection there needs a full path above it.
			if(list.get(list.size()-1).getSelectedItem() == null){
				setBackground(BaseColors.colorWrong);
				return false;
			}
		}
		else if(typeReturn.equals(ValidationReturnType.STRING)){
			if(list.get(list.size()-1).getSelectedItem() == null){
				setBackground(BaseColors.colorWrong);
				return "\n- Grupo de listagem sem valor";
			}
		}
		return true;

	}

	public void reload() {
		setBackground(BaseColors.colorBackground);
	}

}
