/*
 * Declares onboarding's one auto-time check action; toString prints only its simple class name,
 * since the object carries no data.
 */
package com.ixratia.groundio.architecture.screens.onboarding

import androidx.annotation.Keep
import unnamed.AutoTimeCheckActionType

@Keep
internal sealed class OnboardingAutoTimeCheckAction : AutoTimeCheckActionType {
    override fun toString(): String = javaClass.simpleName

    @Keep
    object CheckAutoTime : OnboardingAutoTimeCheckAction()
}
