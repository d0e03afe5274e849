/*
 * Counterpart of InputOnCollection: an owner that adds or removes such elements.
 */
package util.other.interfaces;

public interface OwnerOfCollection {
    
    public void addCollectionElement(InputOnCollection element);
    public void removeCollectionElement(InputOnCollection element);

}
