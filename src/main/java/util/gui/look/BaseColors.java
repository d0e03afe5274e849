/*
 * Shared, mutable palette kept in public static fields. Components copy a color when they are
 * built, so a setter call affects only components created after it.
 */
package util.gui.look;

import java.awt.Color;

public class BaseColors {
	/**
	 * Used by the side column and its logo and clock panels.
	 */
	public static Color colorBackgroundColumn = new Color(193, 14, 33);
	public static Color colorBackground = new Color(0, 89, 164);
	public static Color colorLabel = Color.WHITE;
	public static Color colorLabelInfo = new Color(255, 168, 0);
	public static Color colorWrong = Color.RED;
	
	public static void setColorBackgroundColumn(Color color) {
		BaseColors.colorBackgroundColumn = color;
	}
	
	public static void setColorBackground(Color color) {
		BaseColors.colorBackground = color;
	}
	
	public static void setColorLabel(Color color) {
		BaseColors.colorLabel = color;
	}
	
	public static void setColorLabelInfo(Color color) {
		BaseColors.colorLabelInfo = color;
	}
}
