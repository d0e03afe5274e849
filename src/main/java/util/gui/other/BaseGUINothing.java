/*
 * Screen with no inputs of its own and an empty goBack; building it still sets the frame title.
 */
package util.gui.other;

import util.gui.begin.BeguinningFrame;
import util.other.interfaces.Persister;

public class BaseGUINothing extends BaseGUI {

	public BaseGUINothing(BeguinningFrame frame, String title) {
		super(frame, title);
	}
	
	@Override
	public void goBack(Persister persister) {}
}
