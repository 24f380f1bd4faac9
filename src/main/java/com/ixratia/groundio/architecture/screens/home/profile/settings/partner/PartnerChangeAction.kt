/*
 * Defines the closed set of actions on the partner-change flow: searching by query, asking for
 * instructions, changing partner and a delete request. DeleteRequest is the only case that is
 * Handleable and ActionMarker, and it supplies a popup.
 */
package com.ixratia.groundio.architecture.screens.home.profile.settings.partner

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.popup.PopupActionType

import unnamed.Handleable
import unnamed.ActionMarker
import unnamed.ChangeAction
import unnamed.ClassNames
import unnamed.PopupActionDescriptor

internal sealed class PartnerChangeAction: ChangeAction {
    @Keep
    data class SearchPartner(
        val query: String
    ): PartnerChangeAction()

    /** The driver asks how a partner change works. */
    @Keep
    object ShowInstructions: PartnerChangeAction()

    @Keep
    object ChangePartner: PartnerChangeAction() {
        override fun toString(): String = ClassNames.nameOf(ChangePartner::class.java)
    }

    @Keep
    data class DeleteRequest(
        val message: String
    ): PartnerChangeAction(), Handleable, ActionMarker {
        /**
         * This getter runs on every read, so each access builds a new ShowSuccess popup from
         * message, with the false flag passed through unchanged.
         */
        override val popupAction: PopupActionDescriptor?
            get() = PopupActionType.ShowSuccess(message, false)
    }
}
