/*
 * Models the two authentication steps as immutable states. Identification flags a phone-number
 * error, country selection and progress. Verification keeps the token, number and sign-up flag
 * while a PIN is entered.
 */
package com.ixratia.groundio.architecture.screens.onboarding.authentication

import androidx.annotation.Keep
import java.time.Instant
import unnamed.AccessTokenResponse
import unnamed.CountrySelectionState

@Keep
sealed class AuthenticationState {

    override fun toString(): String = this::class.java.simpleName

    @Keep
    data class Identification(
        val hasErrorInPhoneNumber: Boolean = false,
        val countrySelectionState: CountrySelectionState? = null,
        val showProgress: Boolean = false
    ) : AuthenticationState()

    /**
     * Only the token, number and sign-up flag have no default; the PIN starts empty and the
     * countdown start starts null.
     */
    @Keep
    data class Verification(
        val accessToken: AccessTokenResponse,
        val phoneNumber: String,
        val isSignUp: Boolean,
        val pinCode: String = "",
        val dropPinCode: Boolean = false,
        val autocallCountdownStart: Instant? = null,
        val showProgress: Boolean = false
    ) : AuthenticationState() {

        // Token, phone number and sign-up flag are masked so they do not end up in logs.
        override fun toString(): String {
            // pinCode and showProgress are left out as well, so a fresh state prints
            // "Verification(*, *, *, dropPinCode=false, autocallCountdownStart=null)".
            return "${this::class.java.simpleName}(*, *, *, " +
                    "dropPinCode=$dropPinCode, autocallCountdownStart=$autocallCountdownStart)"
        }
    }
}
