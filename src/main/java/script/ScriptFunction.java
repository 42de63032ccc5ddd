package script;

import java.util.List;

import interpreter.Interpreter;

/**
 * A function value of a script.
 */
public abstract class ScriptFunction extends ScriptValue {
    public ScriptFunction() {
        super(null);
    }

    public abstract ScriptValue call(Interpreter runtime, List<ScriptValue> params);
}
