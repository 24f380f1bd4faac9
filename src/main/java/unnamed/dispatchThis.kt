package unnamed

/** Dispatches this action to the app's store. */
fun Action.dispatch() = ActionDispatcher.dispatch(this)
