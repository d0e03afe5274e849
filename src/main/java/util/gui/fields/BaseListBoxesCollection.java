/*
 * Builds a set of entities picked through a BaseListBoxes chain and shows it in a one-column table
 * titled with the entity name. The input button adds the last box's selection, the remove button
 * drops the selected row, and remove-all calls clear. The set and the table rows are changed
 * together, so each row holds one member of the set. validation fails when the set is empty.
 */
package util.gui.fields;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import util.gui.button.BaseButtonInput;
import util.gui.look.BaseColors;
import util.gui.look.Icons;
import util.gui.other.BasePanel;
import util.other.enums.ValidationReturnType;
import util.other.interfaces.BaseInput;
import util.other.interfaces.Persister;

@SuppressWarnings({ "serial"})
public class BaseListBoxesCollection extends BasePanel implements BaseInput {

	private final BaseListBoxes listBoxes;
	private final BaseButtonInput button;
	private DefaultTableModel model;
	private final JTable table;
	private final JScrollPane scrollPane;
	// This is the live set returned by getValues, so a caller changing it also changes what this
	// panel holds.
	private final Set<Persister> list = new HashSet<Persister>();
	private final Icons icons = new Icons();
	private final String SELECT_LINE = "Por favor, selecione uma linha";
	private final String title;
	
	private Field field;

	public BaseListBoxesCollection(String entityName, Class<? extends Persister> ... classes) {
		
		listBoxes = new BaseListBoxes(classes);
		title = entityName;
		// This goes through BaseListBoxes.setSize, which gives each combo box a 30 by 30 preferred
		// size.
		listBoxes.setSize(30, 30);
		button = new BaseButtonInput(true);

		model = new DefaultTableModel();
		model.addColumn(title);
		table = new JTable(model);
		scrollPane = new JScrollPane(table);

		scrollPane.setPreferredSize(new Dimension(200, 100));

		actions();
		insert(listBoxes, 0, 0, 2, 1);
		insert(scrollPane, 0, 1, 2, 2);
		insert(button, 2, 0, 1, 3);
	}

	private void actions() {
		button.getButtonInput().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Persister value = listBoxes.getValue();
				Vector<Persister> vector = new Vector<Persister>();
				vector.add(value);
				// The set compares by equals and hashCode, so picking the same entity again adds
				// no second row. An empty last box adds nothing.
				if(value != null && !list.contains(value)){
					list.add(value);
					model.addRow(vector);
					reload();
				}
			}
		});
		
		button.getButtonRemove().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int selectedRow = table.getSelectedRow();
				if(selectedRow >= 0){
					// The cell holds the same Persister object that was added to the set, so it
					// can be removed from the set by value. It is read before removeRow, while the
					// row still exists.
					list.remove(model.getValueAt(selectedRow, 0));
					model.removeRow(selectedRow);
				}
				else
					JOptionPane.showMessageDialog(null, SELECT_LINE, "", JOptionPane.WARNING_MESSAGE, icons.getWarn());
			}
		});
		
		button.getButtonRemoveAll().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				clear();				
			}
		});

	}
	public Set<Persister> getValues() {
		return list;
	}

	public Field getField() {
		return field;
	}

	public void setField(Field campo) {
		this.field = campo;
	}

	public void clear() {
		list.clear();
		// A new model replaces the old one instead of removing rows, and the field is reassigned
		// so later add and remove calls act on the table's current model.
		model = new DefaultTableModel();
		model.addColumn(title);
		table.setModel(model);
	}

	public Object validation(ValidationReturnType typeReturn) {

		if(typeReturn.equals(ValidationReturnType.BOOLEAN)){
			// An empty set fails in both modes. A non-empty set, or any other type, returns true.
			if(list.isEmpty()){
				setBackground(BaseColors.colorWrong);
				return false;
			}
		}
		else if(typeReturn.equals(ValidationReturnType.STRING)){
			if(list.isEmpty()){
				setBackground(BaseColors.colorWrong);
				return "\n- Deve haver ao menos um item na listagem";
			}
		}
		return true;
	}

	public void reload() {
		setBackground(BaseColors.colorBackground);
	}
}
