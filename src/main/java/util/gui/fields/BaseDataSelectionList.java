/*
 * Two-pane picker. setOrigin gathers the child entities of a set of parents into the left pane.
 * The add and remove buttons move checked rows into or out of the right pane, whose persisters
 * getSelectedValues returns. Each row is a panel holding a checkbox and a read-only BaseFieldArea
 * showing the entity's text. On each side, a map links every row panel to its persister and a list
 * keeps display order; every change rebuilds that pane's scroll content from its list. validation
 * fails while the right pane is empty.
 */
package util.gui.fields;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import util.gui.look.BaseColors;
import util.gui.look.Icons;
import util.gui.other.BasePanel;
import util.gui.other.BaseScrolPane;
import util.other.BaseUtils;
import util.other.enums.ValidationReturnType;
import util.other.interfaces.BaseInput;
import util.other.interfaces.Persister;

public class BaseDataSelectionList extends BasePanel implements BaseInput {

	/**
	 * Row panels in display order; the matching map holds the persister for each panel, so both
	 * must change together.
	 */
	private List<JPanel> listPanelOrigin = new ArrayList<JPanel>();
	private List<JPanel> listPanelTarget = new ArrayList<JPanel>();
	private Map<JPanel, Persister> listOrigin = new HashMap<JPanel, Persister>();
	private Map<JPanel, Persister> listTarget = new HashMap<JPanel, Persister>();
	private final BasePanel panelOrigin;
	private final BasePanel panelTarget;
	private final BasePanel panelButtons;
	private final Icons icons = new Icons();
	private BaseScrolPane scrollOrigin;
	private BaseScrolPane scrollTarget;
	private final JButton buttonAdd;
	private final JButton buttonRemove;
	private final int width = 350;
	private final int heigth = 230;
	private Field field;
	private final String pluralName;

	public BaseDataSelectionList(final String originTitle, final String targetTitle, final String pluralNameOfChildClass) {
		pluralName = pluralNameOfChildClass;
		setLayout(new BorderLayout());
		panelOrigin = new BasePanel(originTitle);
		panelOrigin.setPreferredSize(new Dimension(width, heigth));
		panelOrigin.setLayout(new BorderLayout());
		panelTarget = new BasePanel(targetTitle);
		panelTarget.setPreferredSize(new Dimension(width, heigth));
		panelTarget.setLayout(new BorderLayout());
		scrollOrigin = new BaseScrolPane();
		scrollTarget = new BaseScrolPane();
		panelOrigin.add(scrollOrigin);
		panelTarget.add(scrollTarget);
		panelButtons = new BasePanel();
		buttonAdd = new JButton(icons.getAddElement());
		buttonRemove = new JButton(icons.getRemoveElement());
		panelButtons.insert(buttonAdd, 0, 0, 2, 2);
		panelButtons.insert(buttonRemove, 0, 2, 2, 2);
		actions();
		add(panelOrigin, BorderLayout.WEST);
		add(panelButtons, BorderLayout.CENTER);
		add(panelTarget, BorderLayout.EAST);
	}

	private void actions() {
		buttonAdd.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				// Reads the checkbox as component 0, which holds because every row panel adds its
				// checkbox before its text area.
				for (final JPanel panel : listPanelOrigin) {
					final JCheckBox box = (JCheckBox) panel.getComponent(0);
					if (box.isSelected()) {
						// Origin checkboxes stay ticked after the move; addTarget skips persisters
						// already on the right, so pressing add twice does not duplicate rows.
						addTarget(listOrigin.get(panel));
					}
				}
				target();
				// Clears any error colour left by validation; the remove action does not.
				reload();
			}
		});

		buttonRemove.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				// An explicit iterator lets rows be removed while the list is traversed without a
				// ConcurrentModificationException.
				final Iterator<JPanel> iterator = listPanelTarget.iterator();
				while (iterator.hasNext()) {
					final JPanel panel = iterator.next();
					final JCheckBox box = (JCheckBox) panel.getComponent(0);
					if (box.isSelected()) {
						iterator.remove();
						listTarget.remove(panel);
					}
				}
				target();
			}
		});
	}

	/**
	 * On each parent, invokes by reflection the getter whose name BaseUtils.getMethodNameGetter
	 * builds from pluralName; it must return a Set of persisters. A parent whose call throws is
	 * skipped after its stack trace is printed. The right pane is left untouched.
	 */
	public void setOrigin(final Set<Persister> persisters) {
		// A HashSet merges children shared by several parents into one row.
		final Set<Persister> setTemp = new HashSet<>();

		listOrigin.clear();
		listPanelOrigin.clear();

		for (Persister persister : persisters) {
			try {
				final Method method = persister.getClass().getMethod(BaseUtils.getMethodNameGetter(pluralName));
				final Object invokeResult = method.invoke(persister);
				setTemp.addAll( (Set<Persister>) invokeResult );
			} catch (final SecurityException e) {
				e.printStackTrace();
			} catch (final NoSuchMethodException e) {
				e.printStackTrace();
			} catch (final IllegalArgumentException e) {
				e.printStackTrace();
			} catch (final IllegalAccessException e) {
				e.printStackTrace();
			} catch (final InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		for (final Persister object : setTemp) {
			// Disabling the area only makes it non-editable, giving a read-only display of the
			// entity's toString.
			final BaseFieldArea area = new BaseFieldArea("", 22, 3, "", false);
			area.setText(object.toString());
			area.setEnabled(false);
			final JCheckBox button = new JCheckBox();
			final JPanel panel = new JPanel();
			panel.setBackground(BaseColors.colorBackground);
			panel.setLayout(new BorderLayout());
			panel.add(button, BorderLayout.WEST);
			panel.add(area);
			listOrigin.put(panel, object);
			listPanelOrigin.add(panel);
		}
		origin();
	}

	/**
	 * Rebuilds the left pane: each row goes one grid line lower (i = 0, 1, 2…). The old content is
	 * then removed and the new scroll pane added before repaint and validate refresh the display.
	 */
	private void origin() {
		final BasePanel panelOut = new BasePanel();
		int i = 0;
		for (final JPanel panelAction : listPanelOrigin) {
			panelOut.insert(panelAction, 0, i, 2, 1);
			++i;
		}
		scrollOrigin = new BaseScrolPane(panelOut);
		panelOrigin.invalidate();
		panelOrigin.removeAll();
		panelOrigin.add(scrollOrigin);
		panelOrigin.repaint();
		panelOrigin.validate();
	}

	private void addTarget(final Persister persister) {
		// containsValue compares with equals, so a persister equal to one already on the right is
		// not added again.
		if (!listTarget.containsValue(persister)) {
			final BaseFieldArea area = new BaseFieldArea("", 22, 3, "", false);
			area.setText(persister.toString());
			area.setEnabled(false);
			final JCheckBox button = new JCheckBox();
			final JPanel panel = new JPanel();
			panel.setBackground(BaseColors.colorBackground);
			panel.setLayout(new BorderLayout());
			panel.add(button, BorderLayout.WEST);
			panel.add(area);
			listTarget.put(panel, persister);
			listPanelTarget.add(panel);
		}
	}

	private void target() {
		final BasePanel panelOut = new BasePanel();
		int i = 0;
		for (final JPanel panelAction : listPanelTarget) {
			panelOut.insert(panelAction, 0, i, 2, 1);
			++i;
		}
		scrollTarget = new BaseScrolPane(panelOut);
		panelTarget.invalidate();
		panelTarget.removeAll();
		panelTarget.add(scrollTarget);
		panelTarget.repaint();
		panelTarget.validate();
	}

	public Set<Persister> getSelectedValues() {
		// Returns a copy, so callers changing the returned set do not affect the map.
		return new HashSet<>(listTarget.values());
	}

	@Override
	public void clear() {
		// Replaces the collections with new empty ones; redrawing both panes afterwards empties
		// the view.
		listPanelOrigin = new ArrayList<>();
		listPanelTarget = new ArrayList<>();
		listOrigin = new HashMap<>();
		listTarget = new HashMap<>();
		origin();
		target();
	}

	@Override
	public Field getField() {
		return field;
	}

	public void setField(final Field field) {
		this.field = field;
	}

	@Override
	public Object validation(final ValidationReturnType returnType) {
		if (returnType.equals(ValidationReturnType.BOOLEAN)) {
			if (listTarget.isEmpty()) {
				setBackground(BaseColors.colorWrong);
				return false;
			}
		} else if (returnType.equals(ValidationReturnType.STRING)) {
			if (listTarget.isEmpty()) {
				setBackground(BaseColors.colorWrong);
				return "\n- Deve haver ao menos um item na listagem";
			} 
		}
		return true;
	}

	@Override
	public void reload() {
		setBackground(BaseColors.colorBackground);
	}
}
