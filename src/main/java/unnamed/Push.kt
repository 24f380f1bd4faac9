/*
 * Posts both the building and the dispatch of the action to the main handler.
 */
package unnamed

/**
 * Dispatches the action [action] builds to the app's store on the main thread; push callbacks
 * arrive on the messaging service's own thread.
 */
fun push(action: () -> Action) {
    MainHandler.post { ActionDispatcher.dispatch(action()) }
}
