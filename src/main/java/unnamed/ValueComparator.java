/*
 * Orders script values with undefined always last, using a script function when one is given and
 * string order otherwise.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public final ScriptFunction function;
    public final ScriptScope scope;

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        ScriptValue left = (ScriptValue) first;
        ScriptValue right = (ScriptValue) second;
        ScriptFunction comparator = this.function;
        ScriptScope currentScope = this.scope;
        // Undefined values sort after all others and equal each other. For example, undefined,
        // "b", "a" with no function sorts to "a", "b", undefined.
        if (left instanceof UndefinedValue) {
            if (right instanceof UndefinedValue) {
                return 0;
            }
            return 1;
        } else if (right instanceof UndefinedValue) {
            return -1;
        } else {
            // Without a comparator function, values are ordered by their string form.
            if (comparator == null) {
                return left.asString().compareTo(right.asString());
            }
            // The function is called in the stored scope with the pair, and its numeric result is
            // truncated and cast to int, whose sign gives the order.
            return (int) MathUtils.truncate(comparator.call(currentScope, Arrays.asList(left, right)).asNumber().doubleValue());
        }
    }

    public ValueComparator(ScriptFunction function, ScriptScope scope) {
        this.function = function;
        this.scope = scope;
    }
}
