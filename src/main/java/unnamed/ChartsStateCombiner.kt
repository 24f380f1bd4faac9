/*
 * A Function3 that only packs its inputs into a Triple, in the order page, earnings, scrolling.
 * The filter and mapper here read it in that order.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState.EarningsAndJourneys
import io.reactivex.rxjava3.functions.Function3

/** Joins the page state, the driver's earnings and whether the week pager is scrolling. */
class ChartsStateCombiner :
    Function3<EarningsAndJourneys, DriverEarnings, Boolean, Triple<EarningsAndJourneys, DriverEarnings, Boolean>> {
    override fun apply(page: EarningsAndJourneys, earnings: DriverEarnings, isScrolling: Boolean) =
        Triple(page, earnings, isScrolling)

    companion object {
        // Stateless, so one shared instance serves every caller.
        val instance = ChartsStateCombiner()
    }
}
