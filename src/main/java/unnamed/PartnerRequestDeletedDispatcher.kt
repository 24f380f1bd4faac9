/*
 * Reports a removed transfer request with the same success action a sent one uses, so the partner
 * page refreshes the same way for both. Failures dispatch nothing.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeStateAction

/**
 * Ends a deleted transfer request like a sent one: the driver's transfer request has changed.
 */
object PartnerRequestDeletedDispatcher : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        // The success action is dispatched only when the result's value is not a Failure.
        if (result.value !is Result.Failure) {
            ActionDispatcher2.dispatch(PartnerChangeStateAction.PartnerTransferSuccess)
        }
    }
}
