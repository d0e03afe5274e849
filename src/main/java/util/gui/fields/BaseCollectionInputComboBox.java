/*
 * Lets the user build an owner's collection of CollectionManager entities. A combo box picks an
 * entity, the add button links it to the owner and shows it as a row of a one-column table, and
 * the remove buttons unlink one or all. list and the table model stay in step by index, so the
 * selected row is also the list index used on removal. Validation colors the panel when the list
 * is empty, and any table change restores the normal background. popular loads existing entities
 * without touching the owner.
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

public class BaseCollectionInputComboBox extends BasePanel implements
		BaseInput, TableModelListener {

	/**
	 * Created only when visible is true; otherwise it stays null and the panel shows only the
	 * table and buttons.
	 */
	private BaseComboBox comboBox;

	private final BaseButtonInput button;

	private DefaultTableModel model;

	private final JTable table;

	private final JScrollPane scrollPane;

	/**
	 * The entity whose collection is edited; adds and removes go through its addCollectionElement
	 * and removeCollectionElement.
	 */
	private final CollectionManager ownerOfCollection;

	private final List<CollectionManager> list;

	private Field field;

	private final Icons icons = new Icons();

	private final String SELECT_LINE = "Por favor, selecione uma linha";

	private final String title;

	public BaseCollectionInputComboBox(
			final Class<? extends CollectionManager> entryClass,
			final CollectionManager ownerOfCollection, final String title,
			final String entityName, final boolean visible) {

		this.ownerOfCollection = ownerOfCollection;

		list = new ArrayList<>();

		this.title = title;

		button = new BaseButtonInput(visible);

		// The overridden addRow resets the background before inserting, on top of the listener's
		// reset afterward. clear replaces this model with a plain DefaultTableModel, so after a
		// clear only the listener does the reset.
		model = new DefaultTableModel() {

			@Override
			public void addRow(Vector rowData) {

				reload();

				super.addRow(rowData);
			}
		};

		model.addColumn(title);

		model.addTableModelListener(this);

		table = new JTable(model);

		scrollPane = new JScrollPane(table);

		scrollPane.setPreferredSize(new Dimension(200, 100));

		if (visible == true) {

			comboBox = new BaseComboBox(entryClass, title);

			this.insert(comboBox, 0, 0, 2, 1);

		}

		this.insert(scrollPane, 0, 1, 2, 2);

		this.insert(button, 2, 0, 1, 3);

		actions();

	}

	private void actions() {

		button.getButtonInput().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {

				final CollectionManager inputOnCollection = (CollectionManager) comboBox
						.getValue();

				final Vector<CollectionManager> vector = new Vector<>();
				vector.add(inputOnCollection);

				// Duplicates are found with list.contains, which uses the element's equals. A
				// duplicate, or an empty combo box, only refreshes the background.
				if (inputOnCollection != null && list.contains(inputOnCollection) == false) {

					// The owner gains the element and the element is pointed back at the owner.
					// Then list and table gain entries at the same index.
					ownerOfCollection.addCollectionElement(inputOnCollection);

					inputOnCollection.setOwnerField(ownerOfCollection);

					list.add(inputOnCollection);

					model.addRow(vector);

				}

				reload();

			}

		});

		button.getButtonRemove().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The selected row is used directly as the list index, which holds because rows
				// and list entries are added and removed together and nothing here sorts the
				// table. The removed entity loses its owner and is saved with BaseDAO.update
				// before its row is dropped.
				final int row = table.getSelectedRow();

				if (row >= 0) {

					final CollectionManager remove = list.remove(row);

					remove.setOwnerField(null);

					ownerOfCollection.removeCollectionElement(remove);

					BaseDAO.update(remove);

					model.removeRow(row);

				} else {

					JOptionPane.showMessageDialog(null,
							SELECT_LINE, "", JOptionPane.WARNING_MESSAGE,
							icons.getWarn());

				}

			}

		});

		button.getButtonRemoveAll().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {

				clear();

			}

		});

	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only the buttons change; the combo box and table keep their own enabled state.
		button.setEnabled(enabled);

	}

	@Override
	public Field getField() {
		return field;
	}

	public void setField(Field field) {
		this.field = field;

	}

	/**
	 * Appends each entity to list and table without calling addCollectionElement or setOwnerField
	 * and without a duplicate check. Every element must be a CollectionManager, or the cast throws
	 * ClassCastException.
	 */
	public void popular(final Set<?> objects) {
		for (Object object : objects) {
			list.add((CollectionManager) object);

			Vector<CollectionManager> vector = new Vector<>();
			vector.add((CollectionManager) object);
			model.addRow(vector);

		}

	}

	public CollectionManager getOwner() {
		return this.ownerOfCollection;
	}

	/**
	 * Unlike single removal, this unlinks every entity from the owner but neither clears their
	 * owner field nor saves them. The model is replaced rather than emptied, and the panel
	 * re-registers as listener so table changes still reset the background.
	 */
	@Override
	public void clear() {
		for (CollectionManager inputOnCollection : list) {
			this.ownerOfCollection.removeCollectionElement(inputOnCollection);
		}
		list.clear();
		model = new DefaultTableModel();
		model.addColumn(title);
		model.addTableModelListener(this);
		table.setModel(model);

	}

	/**
	 * Uses the same linking steps as the add button, but detects duplicates by comparing a
	 * one-element Vector with the model's row vectors. Vector.equals compares these element by
	 * element.
	 */
	public void addCollectionManager(final CollectionManager collectionManager) {

		Vector<CollectionManager> vector = new Vector<CollectionManager>();
		vector.add(collectionManager);

		if (model.getDataVector().contains(vector) == false) {

			ownerOfCollection.addCollectionElement(collectionManager);

			collectionManager.setOwnerField(ownerOfCollection);

			list.add(collectionManager);

			model.addRow(vector);

		}
		this.reload();

	}

	/**
	 * An empty list sets the error color and returns false for BOOLEAN, or a message ending with
	 * the column title for STRING. Otherwise, and for any other returnType, it returns true
	 * without changing the background.
	 */
	@Override
	public Object validation(ValidationReturnType returnType) {

		if (returnType.equals(ValidationReturnType.BOOLEAN)) {

			if (list.isEmpty()) {
				this.setBackground(BaseColors.colorWrong);
				return false;
			}

		} else if (returnType.equals(ValidationReturnType.STRING)) {
			if (list.isEmpty()) {

				this.setBackground(BaseColors.colorWrong);

				return new StringBuilder(
						"\n- Deve haver ao menos um item na listagem de ")
						.append(model.getColumnName(0)).toString();

			}
		}

		return true;
	}

	/**
	 * Any insert or delete on the current model restores the normal background, which clears an
	 * earlier validation error color.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		this.reload();
	}

	@Override
	public void reload() {
		this.setBackground(BaseColors.colorBackground);
	}

}
