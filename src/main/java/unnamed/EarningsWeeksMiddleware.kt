/*
 * Maps earnings page navigation to a week index (0 is this week, negatives are earlier weeks) and
 * asks the loader for that week. The loader's callbacks are moved onto the main handler and
 * matched against the week the store shows at that moment. A result that arrives after the driver
 * has moved on is therefore dispatched as the previous or next week, or dropped.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsStateAction

/**
 * Loads the week the earnings page turns to (this week when it opens or shows today) and hands
 * each loaded week to the page as its current, previous or next week.
 */
class EarningsWeeksMiddleware(private val api: () -> DriverApiService) :
    Middleware2<EarningsStateAction, ApplicationState>, WeekSignInLoader.WeekLoadListener {

    private val loader by lazy { WeekSignInLoader(api(), this) }

    override fun handle(action: EarningsStateAction, state: ApplicationState): Boolean {
        val page = state.earningsAndJourneys() ?: return false
        val signInfo = getSession(state) ?: return false
        val weekIndex = when (action) {
            EarningsStateAction.ShowToday, EarningsStateAction.ShowThisWeek -> 0
            EarningsStateAction.PrevWeek -> page.weekIndex - 1
            EarningsStateAction.NextWeek -> page.weekIndex + 1
            else -> return false
        }
        // Only this week and earlier ones are loaded: NextWeek from week 0 gives 1, which loads
        // nothing.
        if (weekIndex <= 0) loader.loadWeek(signInfo, weekIndex)
        return false
    }

    private fun shownWeek(): Int? = GroundApp.getInstance().store.state.earningsAndJourneys()?.weekIndex

    override fun onWeekLoadingStarted(weekIndex: Int) {
        MainHandler.post { if (shownWeek() == weekIndex) ActionDispatcher.dispatch(EarningsStateAction.CurrWeekLoading) }
    }

    override fun onWeekLoaded(result: EarningsResult?, isCached: Boolean) {
        MainHandler.post {
            val shown = shownWeek() ?: return@post
            // Example: with week -2 shown, a result for -3 becomes the previous week, and one for
            // 0 matches no branch and is dropped.
            when (result?.week_index) {
                null -> ActionDispatcher.dispatch(EarningsStateAction.Error(SupportMessage()))
                shown -> ActionDispatcher.dispatch(EarningsStateAction.CurrWeekLoaded(result))
                shown - 1 -> ActionDispatcher.dispatch(EarningsStateAction.PrevWeekLoaded(result))
                shown + 1 -> ActionDispatcher.dispatch(EarningsStateAction.NextWeekLoaded(result))
            }
        }
    }

    override fun onWeekCached(weekIndex: Int, cached: WeekEarnings?) = Unit
}
