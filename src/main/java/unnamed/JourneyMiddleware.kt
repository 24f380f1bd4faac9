/*
 * The entry stored is action.toString(), so the log holds whatever each action's own toString
 * gives.
 */
package unnamed

/**
 * Records each journey action in the journey log; the actions pass on to the reducers.
 */
class JourneyMiddleware(val tracker: JourneyTracker) : Middleware2<JourneyAction, State> {

    override fun handle(action: JourneyAction, state: State): Boolean {
        tracker.record(action.toString())
        return false
    }

    override fun toString() = "JourneyMiddleware"
}
