/*
 * Wraps a store and returns its current state untyped; current() builds a new wrapper around
 * currentStore() on each call.
 */
package unnamed

/**
 * Reads the state of a store; current() reads the app's installed store.
 */
class StateSource(private val store: Store<*>) {
    fun snapshot(): Any = store.state

    companion object {
        fun current() = StateSource(currentStore())
    }
}
