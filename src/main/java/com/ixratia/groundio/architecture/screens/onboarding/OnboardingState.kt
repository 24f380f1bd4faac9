/*
 * Models the onboarding screen as either the landing page or authentication. Authentication
 * carries the entered local number and a nested authentication sub-state.
 */
package com.ixratia.groundio.architecture.screens.onboarding

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationState

@Keep
sealed class OnboardingState {
    override fun toString(): String = this::class.java.simpleName

    @Keep
    object Landing : OnboardingState()

    /**
     * With default arguments, the number starts empty and the sub-state starts as Identification
     * with no error, no country selection and no progress.
     */
    @Keep
    data class Authentication(
        val localPhoneNumber: String = "",
        val subState: AuthenticationState = AuthenticationState.Identification()
    ) : OnboardingState() {

        // The phone number is masked so it does not end up in logs.
        override fun toString(): String =
            "${this::class.java.simpleName}(*, substate=$subState)"
    }
}
