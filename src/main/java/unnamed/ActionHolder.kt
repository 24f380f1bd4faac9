package unnamed

/**
 * Something that holds the action a control sends; [block] sends it to the app's store.
 */
interface ActionHolder {
    val action: Action

    val block: () -> Unit get() = { ActionDispatcher.dispatch(action) }
}
