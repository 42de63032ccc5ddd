package interpreter;

import script.ScriptValue;

/**
 * Runs a script. Values are already evaluated, so each evaluates to itself.
 */
public class Interpreter {
    public ScriptValue evaluate(ScriptValue value) {
        return value;
    }
}
