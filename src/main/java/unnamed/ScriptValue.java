/*
 * Common interface for script runtime values. It has shared constants for undefined, null, three
 * control markers, both booleans and the empty string, plus conversions to boolean, number and
 * string, copying and key iteration.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public interface ScriptValue {
    /**
     * Each constant is one shared instance created when the interface is initialized, so code can
     * compare against it by reference.
     */
    ScriptValue UNDEFINED           = new ScriptUndefined();
    ScriptValue NULL                = new ScriptNull();
    ScriptValue CONTINUE            = new ScriptControl("continue");
    ScriptValue BREAK               = new ScriptControl("break");
    ScriptValue RETURN              = new ScriptControl("return");
    ScriptValue TRUE                = new ScriptBoolean(Boolean.TRUE);
    ScriptValue FALSE               = new ScriptBoolean(Boolean.FALSE);
    ScriptValue EMPTY_STRING        = new ScriptString("");

    ScriptValue call(String functionName, ScriptContext ctx, List values);
    Boolean asBoolean();
    ScriptValue copy();
    Double asNumber();
    String asString();
    Iterator keys();
}
