package unnamed

/**
 * A handler checks whether it accepts a state and selection before applying them.
 */
internal interface StateHandler<S> {

    fun accepts(state: S): Boolean

    fun matches(selection: SelectionState): Boolean

    fun apply(address: S, name: SelectionState)

    fun current(): S
}
