/*
 * Abstract base for script command handlers: subclasses implement execute, while dispatch never
 * returns and only tells listed names apart from unknown ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandDispatcher {
    public final List commandArrayList = new ArrayList();

    public abstract ScriptValue execute(String functionName, ScriptContext ctx, List values);

    public final ScriptValue dispatch(String commandName) {
        // Lookup uses the normalized name, so entries in commandArrayList must already be
        // normalized; a listed name throws UnsupportedOperationException, any other throws
        // IllegalArgumentException.
        if (commandArrayList.contains(StringHelper.normalize(commandName))) {
            throw new UnsupportedOperationException("Command not implemented: ".concat(String.valueOf(commandName)));
        }
        throw new IllegalArgumentException("Command not supported");
    }
}
