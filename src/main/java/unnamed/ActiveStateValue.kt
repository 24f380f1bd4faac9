/*
 * Returns the interaction state's held value, cast to StateValue, read anew on every call.
 */
package unnamed

class ActiveStateValue(val state: InteractionState) : Function0<StateValue?> {
    override fun invoke(): StateValue? {
        return state.valueHolder.value as StateValue?
    }
}
