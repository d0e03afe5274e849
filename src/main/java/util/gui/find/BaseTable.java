/*
 * Wraps a read-only, single-selection JTable in a scroll pane. Its columns come from the entity
 * class's own fields that are annotated VisibleColumn with visible true, each labelled by
 * columnLabel. reload clears all rows by installing a new empty model with the same columns.
 * getModel returns whatever model is current, so a model reference taken before reload no longer
 * drives the table.
 */
package util.gui.find;

import java.awt.Dimension;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import util.other.annotations.VisibleColumn;
import util.other.interfaces.Persister;

public class BaseTable {

	private DefaultTableModel model;
	private final JTable table;
	private final JScrollPane paneTable;
	private final Class<? extends Persister> classEntity;
	
	public BaseTable(Class<? extends Persister> classEntity) {
		
		this.classEntity = classEntity;
		
		model = new DefaultTableModel(getColuns(this.classEntity), 0);
		
		table = new JTable(model){
			// Every cell refuses editing, so the table only displays rows.
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		paneTable = new JScrollPane(table);
		
		paneTable.setPreferredSize(new Dimension(200, 200));
	}
	
	public JScrollPane getScrollTable(){
		return paneTable;
	}
	
	public JTable getTable(){
		return table;
	}
	
	public DefaultTableModel getModel(){
		return model;
	}

	public void reload() {
		model = new DefaultTableModel(getColuns(classEntity), 0);
		table.setModel(model);
	}
	
	private Vector<String> getColuns(Class<? extends Persister> classEntity){

		// getDeclaredFields covers only fields declared on the class itself, not inherited ones. A
		// class with no visible annotated field yields a table with no columns.
		Field[] fields = classEntity.getDeclaredFields();
		Vector<String> strings = new Vector<String>();
		
		for (Field field : fields) {

			field.setAccessible(true);

			Annotation[] annotations = field.getAnnotations();

			for (Annotation annotation : annotations) {

				if(annotation instanceof VisibleColumn){

					if(((VisibleColumn) annotation).visible()){

						String label = ((VisibleColumn) annotation).columnLabel();
						strings.add(label);
					}
				}
			}
		}
		return strings;
	}
}
