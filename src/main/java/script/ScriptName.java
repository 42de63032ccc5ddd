package script;

/**
 * A name in a script, such as the function of a call.
 */
public class ScriptName extends ScriptValue {
    public final String name;

    public ScriptName(String name) {
        super(name);
        this.name = name;
    }
}
