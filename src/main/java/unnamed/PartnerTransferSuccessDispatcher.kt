package unnamed

import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeStateAction

object PartnerTransferSuccessDispatcher : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        // The transfer success is dispatched before navigating back, and both run whatever the
        // result holds.
        ActionDispatcher2.dispatch(PartnerChangeStateAction.PartnerTransferSuccess)
        ActionDispatcher2.dispatch(GoBackAction)
    }
}
