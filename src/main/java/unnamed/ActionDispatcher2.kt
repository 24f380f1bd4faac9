package unnamed

/**
 * The same dispatch to the app's store as ActionDispatcher.
 */
object ActionDispatcher2 {
    @JvmStatic
    fun dispatch(action: Action) = ActionDispatcher.dispatch(action)
}
