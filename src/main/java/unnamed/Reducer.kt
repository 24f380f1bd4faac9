/*
 * A generic reducer contract: from the action, its slice and the whole state, it returns the new
 * slice.
 */
package unnamed

/**
 * Reduces an action into a new value of one slice of the state; appState is the whole state
 * before the action.
 */
interface Reducer<A, S, AS> {
    fun reduce(action: A, state: S, appState: AS): S
}
