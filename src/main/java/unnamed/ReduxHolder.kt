/*
 * Mutable holder for a reducer, a delay, a store, a view model, the latest state, a change
 * callback and two timestamps. It does no work itself.
 */
package unnamed

class ReduxHolder(var reducer: Reducer2, val delayMillis: Long) {

    var sessionStore: SessionStore? = null

    var viewModel: ViewModel? = null

    var currentState: State? = null

    var onStateChanged: (State) -> Unit = {}

    var firstTimestamp: Long = Clock.START

    var lastTimestamp: Long = TimeMark.ZERO
}
