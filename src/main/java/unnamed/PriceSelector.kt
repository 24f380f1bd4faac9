/*
 * Selects the current price state from the application state through StateSelectors.currentPrice.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState

internal object PriceSelector : (ApplicationState) -> PurchasesState.Price? by StateSelectors::currentPrice
