package script;

import java.util.HashMap;
import java.util.Map;

/**
 * An object of a script: its members by name.
 */
public class ScriptObject {
    public final Map<String, ScriptValue> members = new HashMap<>();

    public boolean has(String name) {
        return members.containsKey(name);
    }

    public ScriptValue get(String name) {
        return members.get(name);
    }
}
