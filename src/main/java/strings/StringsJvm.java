/*
 * Adds nothing to StringsBase and only gives it this class name.
 */
package strings;

public class StringsJvm extends StringsBase {
}
