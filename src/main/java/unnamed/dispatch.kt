package unnamed

/** Dispatches to the app's store from code that holds no store of its own. */
fun dispatch(action: Action) = ActionDispatcher.dispatch(action)
