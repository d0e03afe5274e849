/*
 * Checks the look layer. Every public no-argument ImageIcon getter of Icons must return an image,
 * and setting the shared colours must restyle only components built afterwards. The colour test
 * restores both colours in finally, so later tests see the original values.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.lang.reflect.Method;

import javax.swing.ImageIcon;

import org.junit.Test;

import util.gui.begin.BeguinningFrame;
import util.gui.labels.BaseLabel;
import util.gui.labels.BaseWarning;
import util.gui.look.BaseColors;
import util.gui.look.Icons;
import util.gui.other.BaseGUINothing;
import util.gui.other.BaseMenu;
import util.gui.other.BaseScrolPane;

public class LookTest extends Ui {

	@Test
	public void iconsLoadEveryBundledImage() throws Exception {
		Icons icons = new Icons();
		int images = 0;
		for (Method method : Icons.class.getMethods()) {
			// Only public getters with no parameters that return ImageIcon are counted; getOther
			// takes a name, so it is checked on its own.
			if (method.getReturnType() == ImageIcon.class && method.getParameterCount() == 0) {
				assertNotNull(method.getName(), method.invoke(icons));
				images++;
			}
		}
		// Adding or removing an icon getter changes this count.
		assertEquals(25, images);
		assertEquals(32, icons.getOther("add.png").getIconWidth());
		assertEquals(new BaseMenu("Arquivo", icons.getArchive()).getIcon(), icons.getArchive());
	}

	@Test
	public void colorsSetRestyleWhatIsBuiltAfterwards() {
		Color background = BaseColors.colorBackground;
		Color label = BaseColors.colorLabel;
		BaseLabel before = new BaseLabel("antes", 12);
		try {
			BaseColors.setColorBackground(Color.GREEN);
			BaseColors.setColorLabel(Color.BLACK);
			BaseLabel after = new BaseLabel("depois", 12);
			assertEquals(Color.GREEN, after.getBackground());
			assertEquals(Color.BLACK, after.getForeground());
			assertEquals(Color.GREEN, new BaseWarning().getBackground());
			assertEquals(Color.GREEN, new BaseLabel("hora", new Icons().getHour22(), 12).getBackground());
			assertEquals(Color.GREEN, new BaseScrolPane().getBackground());
			assertEquals(Color.GREEN, new BaseGUINothing(new BeguinningFrame(false, false), "").getBackground());
			// The label built before the change keeps its old colours, because colours are taken
			// when a component is built.
			assertEquals(background, before.getBackground());
			assertEquals(label, before.getForeground());
		} finally {
			// Restored even when an assertion fails, because BaseColors is static and shared with
			// every later test.
			BaseColors.setColorBackground(background);
			BaseColors.setColorLabel(label);
		}
	}
}
