/*
 * Names the two kinds of choice control: radio and check.
 */
package util.other.enums;

public enum ChoiceType {
    RADIO, CHECK;
}
