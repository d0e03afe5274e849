/*
 * A choice item with a text label and a marked state.
 */
package util.other.interfaces;

public interface SelectChoice {
  
    public void setText(String text);
    public void setMarked();
    public boolean isMarked();

}
