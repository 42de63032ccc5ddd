/*
 * Declares a pair of int accessors, a mask and a value.
 */
package strings;

public interface MaskValue {
    int getMask();

    int getValue();
}
