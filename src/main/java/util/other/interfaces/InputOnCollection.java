/*
 * An element that takes text and can be linked to a CollectionManager owner.
 */
package util.other.interfaces;

import util.other.abstracts.CollectionManager;

public interface InputOnCollection {
        
    public void setTextField(String text);
    public void setOwnerField(CollectionManager owner);

}
