/*
 * Base for the program's screens: a lowered-bevel panel tied to one BeguinningFrame, whose title
 * it sets when built. getFields finds by reflection the input components that a concrete screen
 * holds in its own fields, tells each input which field holds it, and returns them. clearAll uses
 * that list to reset a whole screen. Subclasses must supply goBack.
 */
package util.gui.other;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.border.BevelBorder;

import util.gui.begin.BeguinningFrame;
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
import util.other.interfaces.BaseInput;
import util.other.interfaces.Persister;

public abstract class BaseGUI extends BasePanel {
	private final BeguinningFrame frame;

	public BaseGUI(BeguinningFrame frame, String title) {
		this.frame = frame;
		// Each new screen retitles the shared frame, so the title shown is that of the screen
		// built last.
		this.frame.setTitle(title);

		this.setBorder(new BevelBorder(BevelBorder.LOWERED));
	}
	
	public BeguinningFrame getFrame() {
		return frame;
	}
	
	/**
	 * getDeclaredFields covers only the fields declared by the runtime subclass, not inherited
	 * ones, and its order is unspecified, so the list order should not be relied on. Fields
	 * holding null or any other type are skipped.
	 */
	public List<BaseInput> getFields(){
		List<BaseInput> list = new ArrayList<BaseInput>();
		
		Field[] fields = getClass().getDeclaredFields();
		
		for(Field field : fields){
			// Screens keep their inputs in private fields, and field.get would otherwise throw
			// IllegalAccessException.
			field.setAccessible(true);
			
			try {
				Object object = field.get(this);
				
				// These checks are separate ifs rather than else-if. An object that is an instance
				// of more than one listed type is added once per match, and setField is called
				// each time.
				if(object instanceof BaseField) {
					BaseField baseField = (BaseField) object;
					baseField.setField(field);
					list.add(baseField);
				}
				if(object instanceof BaseFieldPassword) {
					BaseFieldPassword baseFieldPassword = (BaseFieldPassword) object;
					baseFieldPassword.setField(field);
					list.add(baseFieldPassword);
				}
				if(object instanceof BaseFieldArea) {
					BaseFieldArea baseFieldArea = (BaseFieldArea) object;
					baseFieldArea.setField(field);
					list.add(baseFieldArea);
				}
				if(object instanceof BaseCollectionInputText) {
					BaseCollectionInputText baseCollectionInput = (BaseCollectionInputText) object;
					baseCollectionInput.setField(field);
					list.add(baseCollectionInput);
				}
				if(object instanceof BaseCollectionInputComboBox) {
					BaseCollectionInputComboBox baseCollectionInputComboBox = (BaseCollectionInputComboBox) object;
					baseCollectionInputComboBox.setField(field);
					list.add(baseCollectionInputComboBox);
				}
				if(object instanceof BaseCollectionInputComboBoxRelationship) {
					BaseCollectionInputComboBoxRelationship baseCollectionInputComboBoxRelationship = (BaseCollectionInputComboBoxRelationship) object;
					baseCollectionInputComboBoxRelationship.setField(field);
					list.add(baseCollectionInputComboBoxRelationship);
				}
				if(object instanceof BaseChoiceGroup) {
					BaseChoiceGroup baseChoiceGroup = (BaseChoiceGroup) object;
					baseChoiceGroup.setField(field);
					list.add(baseChoiceGroup);
				}
				if(object instanceof BaseComboBox) {
					BaseComboBox baseComboBox = (BaseComboBox) object;
					baseComboBox.setField(field);
					list.add(baseComboBox);
				}
				if(object instanceof BaseDataSelectionList) {
					BaseDataSelectionList baseDataSelectionList = (BaseDataSelectionList) object;
					baseDataSelectionList.setField(field);
					list.add(baseDataSelectionList);
				}
				if(object instanceof BaseListBoxes) {
					BaseListBoxes baseListBoxes = (BaseListBoxes) object;
					baseListBoxes.setField(field);
					list.add(baseListBoxes);	
				}
				if(object instanceof BaseListBoxesCollection) {
					BaseListBoxesCollection baseListBoxesCollection = (BaseListBoxesCollection) object;
					baseListBoxesCollection.setField(field);
					list.add(baseListBoxesCollection);
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Runs getFields afresh, then clears and reloads each input in that list's order.
	 */
	public void clearAll() {
		List<BaseInput> fields = getFields();
		for(BaseInput baseField : fields) {
			baseField.clear();
			baseField.reload();
		}
	}

	public abstract void goBack(Persister persister);
	
}
