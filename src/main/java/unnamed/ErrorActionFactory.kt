/*
 * Turns a request failure into the action dispatched to show it.
 */
package unnamed

/**
 * Builds the action that shows a failed request's error.
 */
interface ErrorActionFactory {
    fun errorAction(error: Throwable): Action
}
