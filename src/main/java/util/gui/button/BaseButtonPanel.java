/*
 * Copies values between form inputs and entity properties by reflection. Each input's field
 * carries an IDField whose value, passed through BaseUtils.firstUpperCase, is joined to "get" or
 * "set" to find the entity's public accessor. The mount methods read the input's text and call the
 * setter, converting the text to the getter's return type; the popule methods call the getter and
 * load the input from the result. Reflection failures are printed and swallowed, so the entity or
 * input is left unchanged.
 */
package util.gui.button;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import javax.swing.JPanel;

import util.gui.fields.BaseCollectionInputComboBox;
import util.gui.fields.BaseCollectionInputComboBoxRelationship;
import util.gui.fields.BaseCollectionInputText;
import util.gui.fields.BaseField;
import util.gui.fields.BaseFieldArea;
import util.gui.fields.BaseFieldPassword;
import util.other.BaseUtils;
import util.other.annotations.IDField;
import util.other.interfaces.BaseInput;
import util.other.interfaces.Persister;

public class BaseButtonPanel extends JPanel {

	/**
	 * Picks the conversion from the getter's return type, then looks up a setter with that exact
	 * parameter type. The check isInstance(new String()) holds for String and for any type a
	 * String is an instance of, such as Object or CharSequence, and all of those get the trimmed
	 * text through a setter taking a String. Among primitives only byte, char, int, float and
	 * double are written; boolean, short, long and non-String object types such as Integer fall
	 * through with nothing set. Example: " 42 " with an int getter is trimmed to "42" and the
	 * setter gets 42.
	 */
	public void mountBaseField(BaseField baseField, Persister persister) {
		try {
			// The field must carry IDField: without it idField is null, and the resulting
			// NullPointerException is not among the caught types, so it reaches the caller.
			IDField idField = baseField.getField().getAnnotation(IDField.class);
			String fieldAction = idField.value();
			fieldAction = BaseUtils.firstUpperCase(fieldAction, true);
			Method method = persister.getClass().getMethod("get" + fieldAction);
			Class<?> returnType = method.getReturnType();

			if (returnType.isInstance(new String())) {
				Method methodAction = persister.getClass().getMethod("set" + fieldAction, String.class);
				methodAction.invoke(persister, baseField.toString().trim());
			} else if (returnType.isPrimitive()) {
				if (returnType.getName().equals("byte")) {
					Method methodAction = persister.getClass().getMethod("set" + fieldAction, byte.class);
					// Byte.parseByte and Integer.parseInt reject surrounding spaces, so the text is
					// trimmed, as the float and double parsers do. A NumberFormatException is an
					// IllegalArgumentException, so it lands in the catch below.
					methodAction.invoke(persister, Byte.parseByte(baseField.toString().trim()));
				}
				// An empty field leaves a char property unchanged. Only the first character is stored.
				if (returnType.getName().equals("char") && !baseField.toString().isEmpty()) {
					Method methodAction = persister.getClass().getMethod("set" + fieldAction, char.class);
					// The char text is not trimmed, so text starting with a space stores the
					// space.
					methodAction.invoke(persister, baseField.toString().toCharArray()[0]);
				}
				if (returnType.getName().equals("int")) {
					Method methodAction = persister.getClass().getMethod("set" + fieldAction, int.class);
					methodAction.invoke(persister, Integer.parseInt(baseField.toString().trim()));
				}
				if (returnType.getName().equals("float")) {
					Method methodAction = persister.getClass().getMethod("set" + fieldAction, float.class);
					// Example: "3.5" gives 3.5f, and exponent text such as "1e3" is also accepted
					// and gives 1000.0f.
					methodAction.invoke(persister, Float.parseFloat(baseField.toString()));
				}
				if (returnType.getName().equals("double")) {
					Method methodAction = persister.getClass().getMethod("set" + fieldAction, double.class);
					methodAction.invoke(persister, Double.parseDouble(baseField.toString()));
				}
			}
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Passwords are stored as the input's untrimmed text, with no numeric conversion.
	 */
	public void mountBaseFieldPassword(BaseFieldPassword baseFieldPassword, Persister persister) {
		mountText(baseFieldPassword, persister);
	}

	public void mountBaseFieldArea(BaseFieldArea baseFieldArea, Persister persister) {
		mountText(baseFieldArea, persister);
	}

	/**
	 * Writes the input's text, as typed, into the String property named by its IDField.
	 */
	private void mountText(BaseInput baseInput, Persister persister) {
		try {
			IDField idField = baseInput.getField().getAnnotation(IDField.class);
			String fieldAction = idField.value();
			fieldAction = BaseUtils.firstUpperCase(fieldAction, true);
			Method method = persister.getClass().getMethod("get" + fieldAction);
			Class<?> returnType = method.getReturnType();

			// Unlike mountBaseField, only String-compatible properties are written and the text
			// keeps its surrounding spaces; any other return type leaves the property unchanged.
			if (returnType.isInstance(new String())) {
				Method methodAction = persister.getClass().getMethod("set" + fieldAction, String.class);
				methodAction.invoke(persister, baseInput.toString());
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the getter's value through toString, so numbers round-trip with mountBaseField: an int
	 * 42 becomes "42", which mountBaseField parses back to 42. A getter returning null makes
	 * object.toString() throw a NullPointerException, which is not caught and reaches the caller.
	 */
	public void populeBaseField(BaseField baseField, Persister persister) {

		try {
			IDField idField = baseField.getField().getAnnotation(IDField.class);
			String fieldAction = idField.value();
			fieldAction = BaseUtils.firstUpperCase(fieldAction, true);
			Method methodAction = persister.getClass().getMethod("get" + fieldAction);
			Object object = methodAction.invoke(persister);
			baseField.setText(object.toString());
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same lookup as populeBaseField, writing the getter's text into the password input; a null
	 * value again throws past the catches.
	 */
	public void populeBaseFieldPassword(BaseFieldPassword baseFieldPassword, Persister persister) {

		try {
			IDField idField = baseFieldPassword.getField().getAnnotation(IDField.class);
			String fieldAction = idField.value();
			fieldAction = BaseUtils.firstUpperCase(fieldAction, true);
			Method methodAction = persister.getClass().getMethod("get" + fieldAction);
			Object object = methodAction.invoke(persister);
			baseFieldPassword.setText(object.toString());
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same lookup and null rule as populeBaseField, for a text area.
	 */
	public void populeBaseFieldArea(BaseFieldArea baseFieldArea, Persister persister) {

		try {
			IDField idField = baseFieldArea.getField().getAnnotation(IDField.class);
			String fieldAction = idField.value();
			fieldAction = BaseUtils.firstUpperCase(fieldAction, true);
			Method methodAction = persister.getClass().getMethod("get" + fieldAction);
			Object object = methodAction.invoke(persister);
			baseFieldArea.setText(object.toString());
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The getter must return a Set or null: the raw cast makes a List or any other type throw
	 * ClassCastException, which is not caught, while null is passed on to popular as is.
	 */
	public void populeBaseCollectionInputText(BaseCollectionInputText baseCollectionInputText, Persister persister) {

		try {
			IDField idField = baseCollectionInputText.getField().getAnnotation(IDField.class);
			String fieldAction = idField.value();
			fieldAction = BaseUtils.firstUpperCase(fieldAction, true);
			Method methodAction = persister.getClass().getMethod("get" + fieldAction);
			Object object = methodAction.invoke(persister);
			baseCollectionInputText.popular((Set) object);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same Set rule as populeBaseCollectionInputText, feeding the combo-box collection input.
	 */
	public void populeBaseCollectionInputComboBox(BaseCollectionInputComboBox baseCollectionInputComboBox,
			Persister persister) {

		try {
			IDField idField = baseCollectionInputComboBox.getField().getAnnotation(IDField.class);
			String fieldAction = idField.value();
			fieldAction = BaseUtils.firstUpperCase(fieldAction, true);
			Method methodAction = persister.getClass().getMethod("get" + fieldAction);
			Object object = methodAction.invoke(persister);
			baseCollectionInputComboBox.popular((Set) object);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same Set rule as populeBaseCollectionInputText, feeding the relationship combo-box input.
	 */
	public void populeBaseCollectionInputComboBoxRelationship(
			BaseCollectionInputComboBoxRelationship baseCollectionInputComboBoxRelationship, Persister persister) {

		try {
			IDField idField = baseCollectionInputComboBoxRelationship.getField().getAnnotation(IDField.class);
			String fieldAction = idField.value();
			fieldAction = BaseUtils.firstUpperCase(fieldAction, true);
			Method methodAction = persister.getClass().getMethod("get" + fieldAction);
			Object object = methodAction.invoke(persister);
			baseCollectionInputComboBoxRelationship.popular((Set) object);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

	}
}
