/*
 * A base search panel that titles its frame, lays out components, and gathers input fields by
 * reflection. addAll places BaseField components two to a horizontal row, ends the row at any
 * other component, and stacks the rows and each BaseButtonFind vertically at the top. getFields
 * reads the fields declared by the runtime subclass. Each value of a listed input type gets its
 * own Field recorded through setField and is returned as a BaseInput, presumably so later code can
 * map values back to the subclass's fields.
 */
package util.gui.find;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import util.gui.begin.BeguinningFrame;
import util.gui.button.BaseButtonFind;
import util.gui.fields.BaseChoiceGroup;
import util.gui.fields.BaseCollectionInputComboBox;
import util.gui.fields.BaseCollectionInputComboBoxRelationship;
import util.gui.fields.BaseCollectionInputText;
import util.gui.fields.BaseComboBox;
import util.gui.fields.BaseDataSelectionList;
import util.gui.fields.BaseField;
import util.gui.fields.BaseFieldArea;
import util.gui.fields.BaseFieldPassword;
import util.gui.fields.BaseListBoxes;
import util.gui.fields.BaseListBoxesCollection;
import util.gui.look.BaseColors;
import util.other.interfaces.BaseInput;

@SuppressWarnings("serial")
public class BaseGUIFind extends JPanel {

	private final BeguinningFrame frame;

	public BaseGUIFind(BeguinningFrame frame, String title) {
		super();
		
		this.frame = frame;
		this.frame.setTitle(title);
		
		setBorder(new BevelBorder(BevelBorder.LOWERED));
		setLayout(new BorderLayout());
		setBackground(BaseColors.colorBackground);
	}

	public BeguinningFrame getFrame() {
		return frame;
	}

	public void addAll(Component ... components) {
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// Counts the fields in the row being built and runs from 1 to 3, where 3 means the row is
		// full.
		int contador = 0;

		JPanel panelAnex = new JPanel();
		panelAnex.setLayout(new BoxLayout(panelAnex, BoxLayout.X_AXIS));


		for (Component component : components) {

			if(component instanceof BaseField){
				// Tracing fields A, B, C, D: A makes the count 1 and B makes it 2, both joining
				// the row. C makes it 3, so row [A, B] is stacked, a new row starts with C and the
				// count drops to 1. D then makes it 2 and joins C.
				if(++contador == 1){
					panelAnex.add(component);
				}
				if(contador == 2){
					panelAnex.add(component);
				}
				if(contador == 3){
					contador = 1;

					panel.add(panelAnex);
					panelAnex = new JPanel();
					panelAnex.setLayout(new BoxLayout(panelAnex, BoxLayout.X_AXIS));
					panelAnex.add(component);

				}
			}
			else{
				// Any other component stacks the current row, even an empty one, and starts a new
				// one. Among these components, only a BaseButtonFind is placed, directly below
				// that row. Others just end the row.
				contador = 0;					

				panel.add(panelAnex);
				panelAnex = new JPanel();
				panelAnex.setLayout(new BoxLayout(panelAnex, BoxLayout.X_AXIS));

			}
			if(component instanceof BaseButtonFind){
				
				panel.add(component);

			}

		}
		// Fields left after the last other component still form a row.
		panel.add(panelAnex);
		add(panel, BorderLayout.NORTH);
	}

	public List<BaseInput> getFields(){

		List<BaseInput> inputs = new ArrayList<BaseInput>();

		// getClass() is the runtime subclass, so only fields declared there are scanned, not
		// inherited ones. setAccessible lets private fields be read.
		for (Field field : getClass().getDeclaredFields()) {

			field.setAccessible(true);

			try {

				Object object  = field.get(this);

				// The checks are separate ifs, not else-ifs, so a value that is an instance of two
				// listed types is added once for each match.
				if(object instanceof BaseField){
					BaseField fieldCast = (BaseField) object;
					fieldCast.setField(field);
					inputs.add(fieldCast);
				}
				if(object instanceof BaseFieldPassword){
					BaseFieldPassword fieldCast = (BaseFieldPassword) object;
					fieldCast.setField(field);
					inputs.add(fieldCast);
				}
				if(object instanceof BaseFieldArea){
					BaseFieldArea fieldArea = (BaseFieldArea) object;
					fieldArea.setField(field);
					inputs.add(fieldArea);
				}
				if(object instanceof BaseCollectionInputText){
					BaseCollectionInputText fieldCast = (BaseCollectionInputText) object;
					fieldCast.setField(field);
					inputs.add(fieldCast);
				}
				if(object instanceof BaseCollectionInputComboBox){
					BaseCollectionInputComboBox fieldCast = (BaseCollectionInputComboBox) object;
					fieldCast.setField(field);
					inputs.add(fieldCast);
				}
				if(object instanceof BaseCollectionInputComboBoxRelationship){
					BaseCollectionInputComboBoxRelationship fieldCast = (BaseCollectionInputComboBoxRelationship) object;
					fieldCast.setField(field);
					inputs.add(fieldCast);
				}
				if(object instanceof BaseChoiceGroup){
					BaseChoiceGroup fieldChoice = (BaseChoiceGroup) object;
					fieldChoice.setField(field);
					inputs.add(fieldChoice);
				}
				if(object instanceof BaseComboBox){
					BaseComboBox fieldComboBox = (BaseComboBox) object;
					fieldComboBox.setField(field);
					inputs.add(fieldComboBox);
				}
				if(object instanceof BaseDataSelectionList){
					BaseDataSelectionList fieldDataSeleList = (BaseDataSelectionList) object;
					fieldDataSeleList.setField(field);
					inputs.add(fieldDataSeleList);
				}
				if(object instanceof BaseListBoxes){
					BaseListBoxes fieldListBoxes = (BaseListBoxes) object;
					fieldListBoxes.setField(field);
					inputs.add(fieldListBoxes);
				}
				if(object instanceof BaseListBoxesCollection){
					BaseListBoxesCollection fieldCollection = (BaseListBoxesCollection) object;
					fieldCollection.setField(field);
					inputs.add(fieldCollection);
				}

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return inputs;
	}
}
