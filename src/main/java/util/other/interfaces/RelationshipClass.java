/*
 * Links two SideOfRelationship objects as its one and many sides, and exposes the second side.
 */
package util.other.interfaces;

public interface RelationshipClass {
    public void setRelationshipItens(SideOfRelationship one, SideOfRelationship many); 
    public SideOfRelationship getSecondSide();
}
