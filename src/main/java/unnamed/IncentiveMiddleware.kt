/*
 * The state exists only between start and stop: each start asks the supplied factory for a fresh
 * one, and stop drops it.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

/**
 * Sees the incentive details' feedback actions while the screen is started; its state is built
 * afresh on each start. It handles none itself, so each goes on to the reducers.
 */
class IncentiveMiddleware(
    private val initialState: () -> IncentiveMiddlewareState,
) : Middleware<IncentiveFeedbackAction> {

    /**
     * Null before the first start and after every stop; only start and stop write it.
     */
    var state: IncentiveMiddlewareState? = null
        private set

    override fun start() {
        state = initialState()
    }

    override fun stop() {
        state = null
    }

    override fun handle(action: IncentiveFeedbackAction, state: ApplicationState): Boolean = false
}
