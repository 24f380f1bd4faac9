/*
 * Casts the incoming value to Boolean and copies it into the target's flag, but only when a target
 * is set.
 */
package unnamed

class FlagSetter : (Any?) -> Unit {

    var target: ActiveFlagHolder? = null

    override fun invoke(activeState: Any?) {
        // Callers must pass a Boolean. A null or any other type makes this cast throw.
        val isActive = activeState as Boolean
        target?.isActive = isActive
    }
}
