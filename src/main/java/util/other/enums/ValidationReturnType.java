/*
 * Picks whether a validation reports its result as text or as a boolean.
 */
package util.other.enums;

public enum ValidationReturnType {
    STRING,BOOLEAN;
}
