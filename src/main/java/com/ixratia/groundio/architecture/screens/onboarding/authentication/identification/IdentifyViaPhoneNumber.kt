/*
 * A stateless singleton that serves as both IdentifyAction and IdentifyTrigger, with a fixed
 * string form instead of a reflected class name.
 */
package com.ixratia.groundio.architecture.screens.onboarding.authentication.identification

import androidx.annotation.Keep
import unnamed.IdentifyAction
import unnamed.IdentifyTrigger

@Keep
object IdentifyViaPhoneNumber : IdentifyAction, IdentifyTrigger {
    override fun toString() = "IdentifyViaPhoneNumber"
}
