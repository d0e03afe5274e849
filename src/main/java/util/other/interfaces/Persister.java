/*
 * Contract for stored objects: each has an id and a string-array form.
 */
package util.other.interfaces;

import util.gui.begin.BeguinningFrame;
import util.gui.other.BaseGUI;
import util.gui.view.BaseGUIViewBase;

public interface Persister {
        
    public long getId();
    public String[] toVector();
    /**
     * Both hooks take the root frame and the object, then return an editor or a view for it.
     */
    public BaseGUI invokeEditor(BeguinningFrame root,Persister obj);
    public BaseGUIViewBase invokeView(BeguinningFrame root,Persister obj);
    
}
