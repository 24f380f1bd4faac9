/*
 * Lists the results that feed the partner-change state, each one a ResponseSink: the onboarding
 * url, progress, a found partner, a query update, an error and a finished transfer. PartnerError
 * is the only case that is Handleable and builds a popup. PartnerSuccess and
 * PartnerTransferSuccess carry ActionMarker. Each case overrides toString with the name ClassNames
 * gives its own class.
 */
package com.ixratia.groundio.architecture.screens.home.profile.settings.partner

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.popup.PopupAction
import com.ixratia.groundio.architecture.popup.PopupActionType

import unnamed.Handleable
import unnamed.ActionMarker
import unnamed.ClassNames
import unnamed.PopupActionDescriptor
import unnamed.ResponseSink
import unnamed.SupportMessage
import unnamed.Url
import unnamed.UserContact

@Keep
internal sealed class PartnerChangeStateAction: ResponseSink  {
    @Keep
    data class ShowOnboarding(val url: Url): PartnerChangeStateAction() {
        /**
         * In a data class this override replaces the generated toString, so the url never appears
         * in the text.
         */
        override fun toString(): String = ClassNames.nameOf(ShowOnboarding::class.java)
    }

    @Keep
    object Progress: PartnerChangeStateAction() {
        override fun toString(): String = ClassNames.nameOf(Progress::class.java)
    }

    @Keep
    data class PartnerSuccess(
        val partner: UserContact,
        val searchBy: UserContact.ContactMethod
    ): PartnerChangeStateAction(), ActionMarker {
        override fun toString(): String = ClassNames.nameOf(PartnerSuccess::class.java)
    }

    @Keep
    data class UpdateQuery(val query: String): PartnerChangeStateAction() {
        override fun toString(): String = ClassNames.nameOf(UpdateQuery::class.java)
    }

    @Keep
    data class PartnerError(val error: SupportMessage): PartnerChangeStateAction(), Handleable {
        /**
         * This is rebuilt on each read and shows error as a simple message whose action is
         * ClosePopup(true).
         */
        override val popupAction: PopupActionDescriptor?
            get() = PopupActionType.ShowSimpleMessage(error, PopupAction.ClosePopup(true), false)

        override fun toString(): String = ClassNames.nameOf(PartnerError::class.java)
    }

    @Keep
    object PartnerTransferSuccess: PartnerChangeStateAction(), ActionMarker {
        override fun toString(): String = ClassNames.nameOf(PartnerTransferSuccess::class.java)
    }
}
