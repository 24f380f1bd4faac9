/*
 * Implementations build one holder per entry, each handed the entry's state handler.
 */
package unnamed

/**
 * Creates the [LayoutHolder] that shows one stack entry.
 */
interface LayoutHolderFactory<S> {
    fun create(item: S, stateHandler: StateHandler<S>): LayoutHolder
}
