package util.other.interfaces;

public interface OwnerOfCollection {
    
    /**
     * Elements are typed InputOnCollection, unlike CollectionManager's versions that take
     * CollectionManager.
     */
    public void addCollectionElement(InputOnCollection textField);
    public void removeCollectionElement(InputOnCollection textField);

}
