/*
 * Support screen state; both cases pass their version up as versionName, and only Ride adds a
 * nullable phone.
 */
package com.ixratia.groundio.architecture.screens.home.support

import androidx.annotation.Keep

@Keep
sealed class SupportState(val versionName: String) {
    @Keep
    data class Home(val version: String) : SupportState(version)

    @Keep
    data class Ride(val version: String, val phone: String?) : SupportState(version)
}
