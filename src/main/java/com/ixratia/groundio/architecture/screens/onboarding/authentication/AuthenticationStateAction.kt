/*
 * Declares the action that carries an access token, phone number and sign-up flag, the same three
 * fields Verification requires.
 */
package com.ixratia.groundio.architecture.screens.onboarding.authentication

import androidx.annotation.Keep
import unnamed.AccessTokenResponse
import unnamed.AuthenticationStateActionType
import unnamed.PhoneNumberIdentifiedAction

@Keep
internal sealed class AuthenticationStateAction : AuthenticationStateActionType {

    override fun toString(): String = javaClass.simpleName

    @Keep
    data class IdentifiedViaPhoneNumber(
        val accessToken: AccessTokenResponse,
        val phoneNumber: String,
        val isSignUp: Boolean
    ) : AuthenticationStateAction(), PhoneNumberIdentifiedAction {

        // Token and phone number are masked so they do not end up in logs.
        override fun toString(): String {
            // isSignUp gets no placeholder, so there are two stars for three fields: every
            // instance prints "IdentifiedViaPhoneNumber(*, *)".
            return "${this::class.java.simpleName}(*, *)"
        }
    }
}
