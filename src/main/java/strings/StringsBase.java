/*
 * Extends TextHelper and adds no members of its own.
 */
package strings;

import chars.TextHelper;

public class StringsBase extends TextHelper {
    
}
