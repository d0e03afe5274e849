/*
 * Lets the user build a collection of child entities from typed text. Each press of the insert
 * button creates an entryClass instance holding the field's text, links it to ownerOfCollection
 * and shows it as a table row. The list and the table model are kept in the same order, so a
 * selected row index also indexes the list. Removing one element unlinks it from the owner and
 * saves it through BaseDAO, while clear only unlinks. Any row change fires tableChanged, which
 * resets the error colour that validation puts on the field.
 */
package util.gui.fields;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import util.gui.button.BaseButtonInput;
import util.gui.look.BaseColors;
import util.gui.look.Icons;
import util.gui.other.BasePanel;
import util.other.BaseDAO;
import util.other.abstracts.CollectionManager;
import util.other.enums.ValidationReturnType;
import util.other.interfaces.BaseInput;
import util.other.interfaces.Persister;

public class BaseCollectionInputText extends BasePanel implements BaseInput, TableModelListener {

	private final BaseField fieldText;
	private final BaseButtonInput button;
	private DefaultTableModel model;
	private final JTable table;
	private final JScrollPane scrollPane;
	private final Class<? extends CollectionManager> entryClass;
	private final CollectionManager ownerOfCollection;
	/**
	 * Runs parallel to the model rows: entry i here is shown in row i, and the remove action
	 * relies on this when it uses the selected row as a list index.
	 */
	private final List<CollectionManager> list;
	private Field field;
	private final Icons icons = new Icons();
	private final String SELECT_LINE = "Por favor, selecione uma linha";
	private final String title;

	public BaseCollectionInputText(final Class<? extends CollectionManager> entryClass, final CollectionManager ownerOfCollection,
			final String title, final String entityName) {
		this.entryClass = entryClass;
		this.ownerOfCollection = ownerOfCollection;
		list = new ArrayList<>();
		this.title = title;
		this.fieldText = new BaseField( title, 6, entityName, false);
		this.button = new BaseButtonInput(true);

		model = new DefaultTableModel();
		model.addColumn(title);
		model.addTableModelListener(this);
		table = new JTable(model);
		scrollPane = new JScrollPane(table);
		scrollPane.setPreferredSize(new Dimension(200, 100));

		insert(fieldText, 0, 0, 2, 1);
		insert(scrollPane, 0, 1, 2, 2);
		insert(button, 2, 0, 1, 3);

		actions();
	}

	private void actions() {
		button.getButtonInput().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				CollectionManager newInstance = null;
				try {
					// Reflective creation needs entryClass to have an accessible no-argument
					// constructor.
					newInstance = entryClass.newInstance();
				} catch (final InstantiationException e1) {
					e1.printStackTrace();
				} catch (final IllegalAccessException e1) {
					e1.printStackTrace();
				}
				// DefaultTableModel.addRow takes a Vector of cell values; the single cell holds
				// the element itself, so the table renders its toString.
				final Vector<CollectionManager> vector = new Vector<CollectionManager>();
				vector.add(newInstance);
				// Duplicates are judged by CollectionManager's equals; an equal element is not
				// added, and the typed text stays in the field.
				if (!list.contains(newInstance)) {
					newInstance.setTextField(fieldText.getText());
					newInstance.setOwnerField(ownerOfCollection);
					ownerOfCollection.addCollectionElement(newInstance);
					list.add(newInstance);
					model.addRow(vector);
					fieldText.clear();
				}
			}
		});

		button.getButtonRemove().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				final int row = table.getSelectedRow();
				if (row >= 0) {
					// The element leaves the list, the owner and the model together, which keeps
					// all three in step.
					final CollectionManager remove = list.remove(row);
					remove.setOwnerField(null);
					ownerOfCollection.removeCollectionElement(remove);
					BaseDAO.update(remove);
					model.removeRow(row);
				} else {
					JOptionPane.showMessageDialog(null, SELECT_LINE, "", JOptionPane.WARNING_MESSAGE, icons.getWarn());
				}
			}
		});

		button.getButtonRemoveAll().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				clear();
			}
		});

	}

	@Override
	public Field getField() {
		return field;
	}

	public void setField(final Field field) {
		this.field = field;
	}

	public Persister getOwner() {
		return ownerOfCollection;
	}

	/**
	 * Example: "Nome *" contains an asterisk, so the label becomes the first space-separated word,
	 * "Nome"; a label without an asterisk is returned unchanged.
	 */
	private String getCorrectLabel(final String label) {
		String toolTipLabel = null;
		if (label.contains("*")) {
			toolTipLabel = label.split(" ")[0];
		} else {
			toolTipLabel = label;
		}
		return toolTipLabel;
	}

	@Override
	public void clear() {
		// Unlinks each element from the owner before the list is emptied; unlike the remove
		// action, nothing is saved.
		for (final CollectionManager inputOnCollection : list) {
			ownerOfCollection.removeCollectionElement(inputOnCollection);
		}
		fieldText.clear();
		list.clear();
		// A new model is built instead of clearing the rows, so the column and this listener must
		// be added again before the model is attached to the table.
		model = new DefaultTableModel();
		model.addColumn(title);
		model.addTableModelListener(this);
		table.setModel(model);
	}

	/**
	 * Rows loaded here go into list and the table but are not re-linked to the owner; each element
	 * must be a CollectionManager, or the cast fails.
	 */
	public void popular(final Set<?> listOfElements) {
		for (final Object object : listOfElements) {
			final Object[] objects = new Object[] { object.toString() };
			list.add((CollectionManager) object);
			model.addRow(objects);
		}
	}

	@Override
	public Object validation(final ValidationReturnType returnType) {
		if (returnType.equals(ValidationReturnType.BOOLEAN)) {
			if (list.isEmpty()) {
				fieldText.setBackground(BaseColors.colorWrong);
				return false;
			}
		} else if (returnType.equals(ValidationReturnType.STRING)) {
			if (list.isEmpty()) {
				fieldText.setBackground(BaseColors.colorWrong);
				return "\n- Deve haver ao menos um item na listagem de " + getCorrectLabel(fieldText.getBorder().getTitle());
			}
		}
		return true;
	}

	@Override
	public void tableChanged(final TableModelEvent e) {
		reload();
	}

	@Override
	public void reload() {
		fieldText.setBackground(BaseColors.colorBackground);
	}
}
