/*
 * Gives the current price value, or null when there is no price state.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

internal object PriceValueSelector : (ApplicationState) -> Double? {
    override fun invoke(state: ApplicationState): Double? = StateSelectors.currentPrice(state)?.price
}
