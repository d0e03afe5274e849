/*
 * Field annotation kept at runtime, giving reflection a column label and two flags.
 */
package util.other.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD) 
@Retention(RetentionPolicy.RUNTIME)
public @interface VisibleColumn {
    
    public boolean visible() default false;
    /**
     * The only member without a default, so each use must set it; both flags default to false.
     */
    public String columnLabel();
    public boolean show() default false;
    
}
