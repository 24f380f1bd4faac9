package unnamed

import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeStateAction

object PartnerTransferSuccessDispatcher : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        // The transfer success is dispatched before navigating back, and both run only when the
        // result holds a success.
        if (result.value is Result.Failure) return
        ActionDispatcher2.dispatch(PartnerChangeStateAction.PartnerTransferSuccess)
        ActionDispatcher2.dispatch(GoBackAction)
    }
}
