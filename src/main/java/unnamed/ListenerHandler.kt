/*
 * Every action passes on untouched; the only output is ShowToday, sent from the ticker's callback.
 * Each start builds a new ticker with this as its listener, and stop stops and drops it.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsStateAction

/**
 * Holds a week ticker made by [createTicker] while it runs (from [start] to [stop]); when a new
 * week begins the earnings page goes back to today.
 */
class ListenerHandler(
    private val createTicker: (EarningsTicker.Listener) -> EarningsTicker
) : Middleware2<Action, State>, EarningsTicker.Listener {

    private var ticker: EarningsTicker? = null

    override fun handle(action: Action, state: State) = false

    override fun start() {
        ticker = createTicker(this).also { it.start() }
    }

    override fun stop() {
        ticker?.stop()
        ticker = null
    }

    override fun onNewWeek() = ActionDispatcher.dispatch(EarningsStateAction.ShowToday)
}
