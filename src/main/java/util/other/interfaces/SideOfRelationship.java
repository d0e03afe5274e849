/*
 * One end of a relationship, to which RelationshipClass links are added or from which they are
 * removed.
 */
package util.other.interfaces;

public interface SideOfRelationship {
    
    public void addRelationship(RelationshipClass rl);

    public void removeRelationship(RelationshipClass rl);
    
}
