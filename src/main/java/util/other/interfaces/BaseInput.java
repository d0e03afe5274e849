/*
 * Contract for a form input tied to a reflected field.
 */
package util.other.interfaces;

import java.lang.reflect.Field;

import util.other.enums.ValidationReturnType;

public interface BaseInput {
    
    public void clear();
    /**
     * Returns Object because the form of the result depends on the requested return type.
     */
    public Object validation(ValidationReturnType returnType);
    public void reload();    
    public Field getField();
    
}
