package script;

import java.util.List;

/**
 * Checks on the arguments of a script function call.
 */
public final class ScriptChecks {
    public static void requireArgCount(String function, int count, List<ScriptValue> params) {
        if (params.size() != count) {
            throw new IllegalArgumentException(String.format("%s expects %d arguments, got %d", function, count, params.size()));
        }
    }
}
