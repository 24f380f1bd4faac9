/*
 * Defines the closed set of verification screen events: pin code edits, autocall countdown and
 * outcome, and verification results. Failures carry a popup action, while autocall success carries
 * a fixed message.
 */
package com.ixratia.groundio.architecture.screens.onboarding.authentication.verification

import androidx.annotation.Keep

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.popup.PopupActionType

import unnamed.ActionMarker
import unnamed.AuthenticationFlowAction
import unnamed.AutocallRequestMarker
import unnamed.Message
import unnamed.MessageHolder
import unnamed.PopupActionHolder
import unnamed.PopupHandler
import unnamed.ScreenAction
import unnamed.Variation

import java.time.Instant

@Keep
sealed class VerificationAction : ScreenAction, AuthenticationFlowAction {
    @Keep
    object AutocallRequested : VerificationAction(), AutocallRequestMarker, ActionMarker {
        /**
         * Gives a stable, readable name instead of the default object identity string.
         */
        override fun toString() = AutocallRequested::class.java.simpleName
    }

    @Keep
    data class PinCodeChanged(val pinCode: String) : VerificationAction() {
        // Only the length is exposed so the code itself does not end up in logs
        override fun toString() = PinCodeChanged::class.java.simpleName + "(${pinCode.length})"
    }

    /**
     * Records when the autocall countdown began as an absolute instant, not a duration.
     */
    @Keep
    data class AutocallCountdownStarted(val at: Instant) : VerificationAction()

    @Keep
    data class VerificationSucceeded(val variations: List<Variation>) : VerificationAction()

    /**
     * The popup action is passed in, so each pin code error can set its own popup behaviour.
     */
    @Keep
    data class ErrorInPinCode(override val popupAction: PopupActionType) : VerificationAction(),
        PopupHandler, PopupActionHolder

    @Keep
    data class AutocallFailed(override val popupAction: PopupActionType) : VerificationAction(),
        PopupActionHolder, PopupHandler

    @Keep
    object AutocallSuccess : VerificationAction(), PopupActionHolder, MessageHolder {
        /**
         * The title is a string resource, so it follows the device locale.
         */
        override val message = Message(titleId = R.string.auth_autocall_success_message)
    }
}
