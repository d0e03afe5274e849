/*
 * Opens a detail window for one Persister. The owner frame is disabled while this window is open.
 * The constructor reflects over the persister's declared fields that carry a VisibleColumn
 * annotation with show true. String, Persister and Integer values become labels, and their texts
 * are also collected in strings. Set and List values become one-column read-only tables, and their
 * models are collected in tableModels. The report button hands tableModels and the HTML list built
 * from strings to SaveReport.save. Every exit path re-enables the owner frame.
 */
package util.gui.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import util.gui.begin.BeguinningFrame;
import util.gui.look.BaseColors;
import util.other.SaveReport;
import util.other.annotations.VisibleColumn;
import util.other.interfaces.Persister;

/**
 * Class that defines the BaseGUIViewBase.
 */
@SuppressWarnings("serial")
public class BaseGUIViewBase extends JFrame {

	/**
	 * Owner window, which gets this view's title and stays disabled until Back, report generation
	 * or window closing re-enables it.
	 */
	private final BeguinningFrame frame;
	private final String entityName;
	
	private final JButton buttonGenerateFile;
	private final JButton buttonBack;
	
	/**
	 * Label texts in field order, read only by getDescription to build the report description.
	 */
	private List<String> strings;

	private final JPanel panelContent;
	private final JPanel panelButton;

	/**
	 * One model per Set or List field in field order; empty when the persister has no visible
	 * collection fields.
	 */
	private List<TableModel> tableModels;

	public BaseGUIViewBase(final BeguinningFrame frame, final String title, final String entityName, final Persister persister) {
		
		setLayout(new BorderLayout());
		setBackground(BaseColors.colorBackground);
		
		this.frame = frame;
		this.frame.setTitle(title);
		this.frame.setEnabled(false);
		
		this.entityName = entityName;
		
		strings = new ArrayList<String>();
		
		panelContent = new JPanel();
		
		buttonGenerateFile = new JButton("Gerar relatório");
		buttonBack = new JButton("Voltar");
		
		panelButton = new JPanel();
		panelButton.setLayout(new BorderLayout());
		panelButton.setBorder(new BevelBorder(BevelBorder.LOWERED));
		panelButton.add(buttonGenerateFile, BorderLayout.WEST);
		panelButton.add(buttonBack, BorderLayout.EAST);
		panelButton.setBackground(BaseColors.colorBackground);

		panelContent.setBorder(new BevelBorder(BevelBorder.LOWERED));
		panelContent.setLayout(new BoxLayout(panelContent, BoxLayout.Y_AXIS));
		panelContent.setBackground(BaseColors.colorBackground);
		
		// Must run before pack, because pack sizes the window from the labels and tables that
		// addAll adds to panelContent.
		addAll(persister);
		
		actions();
		
		add(panelContent);
		add(panelButton, BorderLayout.SOUTH);

		pack();
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(null);
		setAlwaysOnTop(true);
		setPreferredSize(new Dimension(400, 300));
		setVisible(true);

	}
	
	/**
	 * Method to define actions.
	 * 
	 */
	private void actions() {
		
		addWindowListener(new WindowListener() {
			
			@Override
			public void windowOpened(WindowEvent e) {
			}
			
			@Override
			public void windowIconified(WindowEvent e) {
			}
			
			@Override
			public void windowDeiconified(WindowEvent e) {
			}
			
			@Override
			public void windowDeactivated(WindowEvent e) {
			}
			
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing from the title bar only re-enables the owner; DISPOSE_ON_CLOSE then
				// disposes this window.
				frame.setEnabled(true);
			}
			
			@Override
			public void windowClosed(WindowEvent e) {
			}
			
			@Override
			public void windowActivated(WindowEvent e) {
			}
		});
		
		buttonGenerateFile.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				// Dropping always-on-top first keeps this window from covering the file chooser
				// that save opens. The result of save is ignored, so the window closes even when
				// the chooser is cancelled or writing fails.
				setAlwaysOnTop(false);
				// getDescription never returns null, so save always takes its descriptive layout.
				SaveReport.save(null, tableModels, entityName, getDescription());
				frame.setEnabled(true);
				setVisible(false);
				dispose();
			}
		});
		
		buttonBack.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				frame.setEnabled(true);
				setVisible(false);
				dispose();
			}
		});
	}
	
	/**
	 * Method to build the description as an HTML list of the shown texts.
	 * 
	 * @return The description as an HTML list.
	 */
	private String getDescription() {
		// Example: strings "Nome: X" and "Idade: 3" give "<ul><li>Nome: X</li><li>Idade:
		// 3</li></ul>", and no strings give "<ul></ul>".
		String out = "";
		out += "<ul>";
		for (String string : strings) {
			out += "<li>" + string + "</li>";
		}
		out += "</ul>";
		return out;
	}

	/**
	 * Method to add to the view all fields annotated with @VisibleColumn.
	 * 
	 * @see Persister
	 * @see VisibleColumn
	 * 
	 * @param persister The class instance containing annotated
	 * 					fields that will be added.
	 */
	private void addAll(Persister persister) {
		// Both lists are replaced, so only the output of this call reaches the report.
		tableModels = new ArrayList<TableModel>();
		strings = new ArrayList<String>();
		
		// Only fields declared on the persister's own class are read; inherited fields are not
		// shown.
		Field[] fields = persister.getClass().getDeclaredFields();
		for (Field field : fields) {
			
			field.setAccessible(true); // make private fields accessible
			Annotation[] annotations = field.getAnnotations(); // get the annotations

			for (Annotation annotation : annotations) {

				if (annotation instanceof VisibleColumn) {
					
					VisibleColumn visibleColumn = (VisibleColumn) annotation;
					
					if (visibleColumn.show()) {
						
						try {
							
							// A null value matches none of the type checks below and is skipped
							// without any output.
							Object object = field.get(persister); // get the value
							
							// Shown as "label: value", for example columnLabel "Nome" with value
							// "X" gives the label and description entry "Nome: X".
							if (object instanceof String || object instanceof Persister) {
								String out = visibleColumn.columnLabel()+": ";
								out += object.toString();
								
								strings.add(out);
								
								JLabel label = new JLabel(out);
								panelContent.add(label);
							}
							
							// One row per element in iteration order, in a single column headed by
							// the column label.
							if (object instanceof Set<?>) {
								DefaultTableModel tableModel = new DefaultTableModel();
								tableModel.addColumn(visibleColumn.columnLabel());
								
								for (Object objectAction : (Set<?>) object) {
									Vector<Object> row = new Vector<Object>();
									row.add(objectAction);
									tableModel.addRow(row);
								}
								
								JTable table = new JTable(tableModel);
								// Disabled so the rows cannot be edited or selected.
								table.setEnabled(false);
								
								JScrollPane pane = new JScrollPane(table);
								pane.setPreferredSize(new Dimension(300, 200));
								
								tableModels.add(tableModel);
								
								panelContent.add(pane);
							}
							
							if (object instanceof List<?>) {
								DefaultTableModel tableModel = new DefaultTableModel();
								tableModel.addColumn(visibleColumn.columnLabel());
								
								for (Object objectAction : (List<?>) object) {
									Vector<Object> row = new Vector<Object>();
									row.add(objectAction);
									tableModel.addRow(row);
								}
								
								JTable table = new JTable(tableModel);
								table.setEnabled(false);
								
								JScrollPane pane = new JScrollPane(table);
								pane.setPreferredSize(new Dimension(300, 200));
								
								tableModels.add(tableModel);
	
								panelContent.add(pane);
							}
							
							// Handled like Strings; other value types, such as Long, produce
							// nothing.
							if (object instanceof Integer) {
								String out = visibleColumn.columnLabel()+": ";
								out += object.toString();
								
								strings.add(out);
								
								JLabel label = new JLabel(out);
								panelContent.add(label);
							}
							
						} catch (IllegalArgumentException e) {
							// A failed read only prints the trace, and the loop moves on to the
							// next annotation and field.
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}	
}
