/*
 * Declares the onboarding screen's two actions as singletons in one sealed hierarchy.
 */
package com.ixratia.groundio.architecture.screens.onboarding

import androidx.annotation.Keep
import unnamed.BackNavigable
import unnamed.OnboardingActionType

@Keep
internal sealed class OnboardingAction : OnboardingActionType {
    /**
     * The objects hold no data, so the simple class name alone identifies each one.
     */
    override fun toString(): String = javaClass.simpleName

    @Keep
    object GoToAuthentication : OnboardingAction()

    @Keep
    object BackToLanding : OnboardingAction(), BackNavigable
}
