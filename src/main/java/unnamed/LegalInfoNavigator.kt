/*
 * Selects through two safe casts, so no modal, a modal other than Details, or a details page other
 * than LegalInfo each give null instead of throwing.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsModalState
import com.ixratia.groundio.architecture.screens.webview.WebViewState

/**
 * The legal information page the order details open, while they have it open.
 */
class LegalInfoNavigator(private val screen: CurrentOrderDetailsScreen) : (ApplicationState) -> WebViewState? {

    override fun invoke(state: ApplicationState): WebViewState? =
        ((StateSelectors.currentOrderModalState(state) as? CurrentOrderModalState.Details)?.modalState as? DetailsModalState.LegalInfo)?.webViewState
}
