package unnamed

/**
 * An action that says whether it is marked consumed once handled.
 */
interface StateListener : Action2 {
    fun consumeAction(): Boolean
}
