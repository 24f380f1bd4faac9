package unnamed

/**
 * Sees each action of the type it is subscribed for before the reducers; returning true marks
 * the action as handled, so it goes to no further middleware and is not reduced.
 */
interface Middleware2<A : Action, S : State> {
    fun handle(action: A, state: S): Boolean

    fun start() = Unit

    fun stop() = Unit
}
