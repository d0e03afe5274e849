/*
 * Edits a many-to-many link between one entity and entities of targetEntity through link objects
 * of relationshipClass. The add button creates a link, registers it on both entities and stores it
 * alongside its other side. Remove unregisters the link from both sides and deletes it through
 * BaseDAO, while remove-all only unregisters. popular loads existing links and shows each one's
 * second side as its row. Validation fails when either list is empty, and table changes reset the
 * background.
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
import util.other.enums.ValidationReturnType;
import util.other.interfaces.BaseInput;
import util.other.interfaces.RelationshipClass;
import util.other.interfaces.SideOfRelationship;

/**
 * Row i matches list[i], the link object, and secondSides[i], the entity on the other side.
 * Removal takes the same index from all three.
 */
public class BaseCollectionInputComboBoxRelationship extends BasePanel implements
		BaseInput, TableModelListener {

	/**
	 * Always created here, so the add handler can read it on every click.
	 */
	private final BaseComboBox comboBox;

	private final BaseButtonInput button;

	private DefaultTableModel model;

	private final JTable table;

	private final JScrollPane scrollPane;

	/**
	 * The fixed first side of every link created here; it is passed first to setRelationshipItens.
	 */
	private final SideOfRelationship sideOfRelationship;

	/**
	 * Instantiated reflectively for each new link, so it needs an accessible no-argument
	 * constructor.
	 */
	private final Class<? extends RelationshipClass> relationshipClass;

	private final List<RelationshipClass> list;

	private final List<SideOfRelationship> secondSides;

	private Field field;

	private final Icons icons = new Icons();

	private final String SELECT_LINE = "Por favor, selecione uma linha";

	final private String title;

	public BaseCollectionInputComboBoxRelationship(
			final Class<? extends SideOfRelationship> targetEntity,
			final SideOfRelationship entitySide,
			final Class<? extends RelationshipClass> relationshipClass,
			final String title, final String entityName) {

		this.sideOfRelationship = entitySide;

		this.relationshipClass = relationshipClass;

		this.title = title;

		this.list = new ArrayList<RelationshipClass>();

		this.secondSides = new ArrayList<SideOfRelationship>();

		comboBox = new BaseComboBox(targetEntity, title);

		button = new BaseButtonInput(true);

		model = new DefaultTableModel();

		model.addColumn(title);

		model.addTableModelListener(this);

		table = new JTable(model);

		scrollPane = new JScrollPane(table);

		scrollPane.setPreferredSize(new Dimension(200, 100));

		this.insert(comboBox, 0, 0, 2, 1);

		this.insert(scrollPane, 0, 1, 2, 2);

		this.insert(button, 2, 0, 1, 3);

		actions();

	}

	private void actions() {

		button.getButtonInput().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// A NullPointerException thrown anywhere in the handler is caught and ignored, and
				// steps that already ran stay in place.
				try {

					final SideOfRelationship sideOfRelationshipCombo = (SideOfRelationship) comboBox
							.getValue();

					final Vector<SideOfRelationship> vector = new Vector<>();
					vector.add(sideOfRelationshipCombo);

					// Duplicates are detected by the other-side entity, not by the link. An empty
					// combo box adds nothing.
					if (sideOfRelationshipCombo != null && secondSides.contains(sideOfRelationshipCombo) == false) {

						try {

							// The new link is attached to both entities before
							// setRelationshipItens records its two sides. list, secondSides and
							// the table then gain entries at the same index. If instantiation
							// fails, the stack trace is printed and nothing is added.
							final RelationshipClass instance = relationshipClass.newInstance();

							sideOfRelationship.addRelationship(instance);
							sideOfRelationshipCombo.addRelationship(instance);

							instance.setRelationshipItens(sideOfRelationship,
									sideOfRelationshipCombo);

							list.add(instance);
							secondSides.add(sideOfRelationshipCombo);

							model.addRow(vector);

						} catch (InstantiationException e1) {
							e1.printStackTrace();
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();
						}

					}

					reload();

				} catch (NullPointerException e1) {
					;
				}

			}

		});

		button.getButtonRemove().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				final int row = table.getSelectedRow();

				if (row >= 0) {

					// Taking the same index from both lists removes a link and its other side
					// together. The link is then detached from both entities and deleted through
					// BaseDAO.deleteRelationsShip before its row disappears.
					final RelationshipClass remove = list.remove(row);

					final SideOfRelationship sideOfRelationshipCombo = secondSides.remove(row);

					sideOfRelationship.removeRelationship(remove);
					sideOfRelationshipCombo.removeRelationship(remove);

					BaseDAO.deleteRelationsShip(remove);

					model.removeRow(row);

				} else {

					JOptionPane.showMessageDialog(
							null,
							SELECT_LINE, "", JOptionPane.WARNING_MESSAGE,
							icons.getWarn());

				}

			}

		});

		button.getButtonRemoveAll().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				clear();

			}

		});

	}

	@Override
	public Field getField() {
		return field;
	}

	public void setField(Field field) {
		this.field = field;

	}

	/**
	 * Returns the constructor's entitySide, which is the first side of every link this panel
	 * creates.
	 */
	public SideOfRelationship getEntitySide() {
		return this.sideOfRelationship;
	}

	/**
	 * Non-RelationshipClass elements are skipped, and links are not registered again on either
	 * side. For example, a set holding links to entities A and B gives rows A and B and
	 * secondSides [A, B].
	 */
	public void popular(Set<?> objects) {
		for (Object object : objects) {
			if (object instanceof RelationshipClass) {

				final SideOfRelationship secondSide = ((RelationshipClass) object)
						.getSecondSide();

				list.add((RelationshipClass) object);
				secondSides.add(secondSide);
				Vector<SideOfRelationship> vector = new Vector<SideOfRelationship>();
				vector.add(secondSide);
				model.addRow(vector);

			}
		}

	}

	@Override
	public void clear() {
		for (RelationshipClass relationship : list) {

			// Each link is removed from this side and from every entity in secondSides, not only its
			// own pair. Nothing is deleted from storage here.
			sideOfRelationship.removeRelationship(relationship);

			for (SideOfRelationship secondSide : secondSides) {
				secondSide.removeRelationship(relationship);

			}

		}
		list.clear();
		secondSides.clear();

		// The panel re-registers as listener on the replacement model so later inserts and
		// removals keep resetting the background.
		model = new DefaultTableModel();
		model.addColumn(title);
		model.addTableModelListener(this);
		table.setModel(model);
	}

	@Override
	public Object validation(ValidationReturnType returnType) {

		if (returnType.equals(ValidationReturnType.BOOLEAN)) {

			// Both lists are changed together throughout this class, so this fails exactly when
			// the table has no rows.
			if (list.isEmpty() || secondSides.isEmpty()) {
				this.setBackground(BaseColors.colorWrong);
				return false;
			}

		} else if (returnType.equals(ValidationReturnType.STRING)) {
			if (list.isEmpty() || secondSides.isEmpty()) {

				this.setBackground(BaseColors.colorWrong);

				return new StringBuilder(
						"\n- Deve haver ao menos um item na listagem de ")
						.append(model.getColumnName(0)).toString();

			}
		}

		return true;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		this.reload();

	}

	@Override
	public void reload() {
		this.setBackground(BaseColors.colorBackground);
	}

}
