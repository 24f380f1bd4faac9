/*
 * Turns preorder count callbacks into dispatched actions: each count change becomes
 * PreordersCountChanged, and a failure leads to onboarding only when the token was bad, while
 * other failures are dropped.
 */
package unnamed

import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.screens.home.NavigationReason

class PreordersCountListener : PreordersCountInteractorCallback {

    override fun onFailure(supportMessage: SupportMessage, isBadToken: Boolean) {
        if (isBadToken) {
            ActionDispatcher.dispatch(CurrentScreenAction.GoToOnboarding(NavigationReason.BadTokenLogout(supportMessage)))
        }
    }

    override fun onCountChanged(count: Int) {
        ActionDispatcher.dispatch(PreordersCountChanged(count))
    }

}
