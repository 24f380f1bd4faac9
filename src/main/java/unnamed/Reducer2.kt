/*
 * A reducer contract whose action, slice and result are all untyped.
 */
package unnamed

/**
 * Untyped form of Reducer, for reducers that cast the action and the slice themselves.
 */
interface Reducer2 {
    fun reduce(action: Action2, state: Any?, appState: StoreState): Any?
}
