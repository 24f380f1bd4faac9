package unnamed

/**
 * Takes one action and returns nothing.
 */
typealias DispatchFunction = (IAction) -> Unit

// Bound reference to the store's dispatch
class StoreDispatchFunction(store: Store<*>) : DispatchFunction by store::dispatch
