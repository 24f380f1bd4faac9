/*
 * Holds one value built through ValueStates, starting as CounterValue(0).
 */
package unnamed

class CounterState(visibilityState: StateSource<VisibilityState>) : StateHolder {

    @JvmField
    val state = ValueStates.mutableValueOf(
        CounterValue(0)
    )

}
