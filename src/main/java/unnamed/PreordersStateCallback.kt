/*
 * Forwards preorder list results as actions. Success dispatches Done with the list and an optional
 * count, and a bad-token failure dispatches navigation to onboarding. Any other failure dispatches
 * Error with the support message, which the middleware answers by refreshing the count.
 */
package unnamed

import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.preorders.PreordersStateAction
import com.ixratia.groundio.architecture.screens.home.NavigationReason

class PreordersStateCallback : PreordersInteractorCallback {

    override fun onFailure(supportMessage: SupportMessage, isBadToken: Boolean) {
        if (isBadToken) {
            ActionDispatcher.dispatch(CurrentScreenAction.GoToOnboarding(NavigationReason.BadTokenLogout(supportMessage)))
        } else {
            ActionDispatcher.dispatch(PreordersStateAction.Error(supportMessage))
        }
    }

    override fun onSuccess(preorders: List<Preorder>, count: Int?) {
        ActionDispatcher.dispatch(PreordersStateAction.Done(preorders, count))
    }

}
