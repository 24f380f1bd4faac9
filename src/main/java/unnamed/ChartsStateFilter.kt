/*
 * Gates chart updates on the scrolling flag.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState.EarningsAndJourneys
import io.reactivex.rxjava3.functions.Predicate

/** Lets the charts change only while the week pager is not scrolling. */
class ChartsStateFilter : Predicate<Triple<EarningsAndJourneys, DriverEarnings, Boolean>> {
    /**
     * A state passes only when the third element, scrolling, is false. States arriving mid-scroll
     * are dropped, not held back.
     */
    override fun test(state: Triple<EarningsAndJourneys, DriverEarnings, Boolean>) = !state.third

    companion object {
        /**
         * Stateless, so one shared instance serves every caller.
         */
        val instance = ChartsStateFilter()
    }
}
