/*
 * Builds the button bar of a search screen and connects each button to the shared form and table.
 * A search asks BaseDAO for entities of classEntity that match the form's inputs, calls
 * table.reload(), appends one row per result and records in map which entity sits at each row
 * index. Edit, view and erase take the selected row index and look the entity up in that map, so
 * they act on the results of the latest search. Clear calls table.reload() and empties every input
 * of the form.
 */
package util.gui.button;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.RollbackException;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import util.gui.find.BaseGUIFind;
import util.gui.find.BaseTable;
import util.gui.look.BaseColors;
import util.gui.look.Icons;
import util.other.BaseDAO;
import util.other.SaveReport;
import util.other.interfaces.BaseInput;
import util.other.interfaces.Persister;

public class BaseButtonFind extends JPanel {
    // layout
    private final JPanel panel;
    // action
    private final BaseButton buttonFind;
    private final BaseButton buttonGenerateFile;
    private final BaseButton buttonEdit;
    private final BaseButton buttonView;
    private final BaseButton buttonErase;
    private final BaseButton buttonClear;
    // other
    private Map<Integer, Persister> map;
    private final BaseGUIFind baseGUI;
    private final Class<? extends Persister> classEntity;
    private final BaseTable table;
    private final Icons icons = new Icons();

    private final String SELECT_LINE = "Por favor, selecione uma linha";
    private final String CONFIRM_ERACE = "Deseja realmente apagar o item selecionado?";
    private final String IMPOSSIBLE_REMOVE = "Impossivel remover\nExistem dependências";
    /**
     * Label handed to SaveReport when a report is generated.
     */
    private final String labelOut;

    public BaseButtonFind(BaseGUIFind baseGUI, Class<? extends Persister> classEntity, BaseTable table,
	    String labelOut, boolean enableRegister, boolean enableView) {

	this.baseGUI = baseGUI;
	this.classEntity = classEntity;
	this.table = table;
	this.labelOut = labelOut;

	setLayout(new BorderLayout());
	setBackground(BaseColors.colorBackground);

	panel = new JPanel();
	panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
	panel.setBackground(BaseColors.colorBackground);

	buttonFind = new BaseButton("Buscar");
	buttonGenerateFile = new BaseButton("Gerar relatório");
	buttonEdit = new BaseButton("Editar");
	buttonView = new BaseButton("Vizualizar");
	buttonErase = new BaseButton("Apagar");
	buttonClear = new BaseButton("Limpar Campos");

	// Listeners are attached to all six buttons, including any that the flags below leave off the
	// panel.
	actions();

	panel.add(buttonFind);
	panel.add(buttonEdit);
	// Buttons appear left to right as search, edit, the optional report and view buttons, then
	// erase and clear; enableRegister controls the report button.
	if (enableRegister) {
	    panel.add(buttonGenerateFile);
	}
	if (enableView) {
	    panel.add(buttonView);
	}
	panel.add(buttonErase);
	panel.add(buttonClear);
	add(panel, BorderLayout.EAST);
    }

    private void actions() {
	buttonFind.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		List<BaseInput> fields = baseGUI.getFields();
		List<Persister> findByFields = BaseDAO.findByFields(classEntity, fields);
		table.reload();
		DefaultTableModel model = table.getModel();
		// Each search starts a fresh map, replacing the previous indices; keys count from 0 in
		// result order, so three results give keys 0, 1 and 2 for the three appended rows.
		map = new HashMap<>();
		int i = 0;
		for (Persister persister : findByFields) {
		    model.addRow(persister.toVector());
		    map.put(i, persister);
		    i++;
		}
	    }
	});
	buttonGenerateFile.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		List<TableModel> tableModels = new ArrayList<>();
		// The report receives the JTable's current model as its only table, and the last argument
		// to save is null.
		tableModels.add(table.getTable().getModel());
		SaveReport.save(baseGUI, tableModels, labelOut, null);
	    }

	});
	buttonEdit.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		int row = table.getTable().getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected, which shows the warning instead of
		// doing a map lookup.
		if (row >= 0) {
		    Persister persister = map.get(row);
		    // The component returned by invokeEditor is passed to the frame's change method.
		    baseGUI.getFrame().change(persister.invokeEditor(baseGUI.getFrame(), persister));
		} else {
		    JOptionPane.showMessageDialog(baseGUI, SELECT_LINE, "", JOptionPane.WARNING_MESSAGE,
			    icons.getWarn());
		}
	    }

	});
	buttonView.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		int row = table.getTable().getSelectedRow();
		if (row >= 0) {
		    Persister persister = map.get(row);
		    persister.invokeView(baseGUI.getFrame(), persister);
		} else {
		    JOptionPane.showMessageDialog(baseGUI, SELECT_LINE, "", JOptionPane.WARNING_MESSAGE,
			    icons.getWarn());
		}
	    }
	});
	buttonErase.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		int row = table.getTable().getSelectedRow();
		if (row >= 0) {
		    Persister persister = map.get(row);
		    String[] ops = { "Sim", "Não" };
		    // The initial choice is index 1 ("Não"). The dialog returns the chosen index, or -1 if
		    // it is closed, so only an explicit "Sim" (YES_OPTION) deletes.
		    int resposta = JOptionPane.showOptionDialog(baseGUI, CONFIRM_ERACE, "Apagar",
			    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, icons.getExitBig(), ops,
			    1);
		    if (resposta == JOptionPane.YES_OPTION) {
		    	try{
			    BaseDAO.delete(persister);
			    table.reload();
		    	}catch (RollbackException e2) {
        		   JOptionPane.showMessageDialog(baseGUI, IMPOSSIBLE_REMOVE, "", JOptionPane.WARNING_MESSAGE,icons.getWarn());
        		}
		    }
		} else {
		    JOptionPane.showMessageDialog(baseGUI, SELECT_LINE, "", JOptionPane.WARNING_MESSAGE, icons.getWarn());
		}
	    }
	});
	buttonClear.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		table.reload();
		List<BaseInput> fields = baseGUI.getFields();
		for (BaseInput baseField : fields) {
		    baseField.clear();
		}
	    }
	});
    }

}
