package util.other;

import java.util.Set;

public class BaseUtils {

	/**
	 * Convert each object of a list on your string representation.
	 * 
	 * @param list List of objects to convert.
	 * @return A string representation of a list of objects.
	 */
	public static String listToString(final Set<?> list) {
		// Joins items with ", " and then drops the trailing separator. For example, {a, b} gives
		// "a, b", and an empty set gives "".
		String out = "";
		for (Object object : list) {
			out += object.toString()+", ";
		}
		
		if (out.length() >= 2) {
			out = out.substring(0, out.length()-2);
		}
		return out;
	}
	
	/**
	 * Set an upper case first letter in text.
	 * 
	 * @param text The text will receive the upper case in first letter.
	 * @param upper If upper will be true else lower
	 * @return The text with first letter on upper case.
	 */
	public static String firstUpperCase(final String text, final boolean upper) {
		// Only the first character changes case. For example, "author" with upper gives "Author",
		// and empty text gives "".
		String result = "";
		
		for (int i = 0; i < text.length(); i++) {
			if (i == 0) {
				if (upper) {
					result += text.substring(0, 1).toUpperCase();
				} else {
					result += text.substring(0, 1).toLowerCase();
				}				
			} else {
				result += text.charAt(i);
			}
		}
		
		return result;
	}
	
	/**
	 * Get the getter method name to class name.
	 * 
	 * @param className The name of class used in method name.
	 * @return "get"+className
	 */
	public static String getMethodNameGetter(String className) {
		// For example, "Author" gives "getAuthor". removeAloneClass uses this to find getters by
		// class simple name.
		String result = "get";
		result += BaseUtils.firstUpperCase(className, true);
		return result;
	}
}
