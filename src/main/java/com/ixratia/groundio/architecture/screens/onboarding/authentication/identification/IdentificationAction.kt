/*
 * Defines the identification screen's actions. One reports a phone number edit, one is an effect
 * flagging an invalid number, and one is an effect reporting a failed phone identification along
 * with the popup action to handle.
 */
package com.ixratia.groundio.architecture.screens.onboarding.authentication.identification

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.popup.PopupActionType
import unnamed.AuthenticationFlowAction
import unnamed.IdentificationEffect
import unnamed.PopupHandling
import unnamed.ViewAction

@Keep
sealed class IdentificationAction : ViewAction, AuthenticationFlowAction {
    override fun toString() = this::class.java.simpleName

    @Keep
    data class PhoneNumberChanged(val number: String) : IdentificationAction() {
        /**
         * Logs only the number's length, so "12345" yields PhoneNumberChanged(5).
         */
        override fun toString() = "${PhoneNumberChanged::class.java.simpleName}(${number.length})"
    }

    @Keep
    object IndicateErrorInPhoneNumber : IdentificationAction(), IdentificationEffect

    /**
     * Implementing PopupHandling exposes the failure's popupAction through that interface.
     */
    @Keep
    data class IdentifyViaPhoneNumberFailed(override val popupAction: PopupActionType) :
        IdentificationAction(),
        IdentificationEffect,
        PopupHandling
}
