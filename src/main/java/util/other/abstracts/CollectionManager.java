package util.other.abstracts;

import java.util.List;

import util.other.interfaces.Persister;

/**
 * Its abstract methods match OwnerOfCollection and InputOnCollection but take CollectionManager,
 * so neither interface is implemented.
 */
public abstract class CollectionManager implements Persister{
    
    public abstract void addCollectionElement(CollectionManager textField);  
    public abstract void removeCollectionElement(CollectionManager textField);
    public abstract void setTextField(String text);
    public abstract void setOwnerField(CollectionManager textField);
    
    public abstract List<Object> getCollection();

}
