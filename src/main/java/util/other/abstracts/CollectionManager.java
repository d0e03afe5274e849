/*
 * Abstract base for persistable objects that hold a collection of other CollectionManager objects
 * and can be linked to an owner.
 */
package util.other.abstracts;

import java.util.List;

import util.other.interfaces.Persister;

public abstract class CollectionManager implements Persister{
    
    public abstract void addCollectionElement(CollectionManager element);  
    public abstract void removeCollectionElement(CollectionManager element);
    public abstract void setTextField(String text);
    public abstract void setOwnerField(CollectionManager owner);
    
    /**
     * Elements come back typed as Object, so callers must cast them.
     */
    public abstract List<Object> getCollection();

}
