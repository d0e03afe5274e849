/*
 * Field annotation kept at runtime so reflection can read its string value.
 */
package util.other.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD) 
@Retention(RetentionPolicy.RUNTIME)
public @interface IDField {
    /**
     * Has no default, so every use must supply it.
     */
    String value();
}
