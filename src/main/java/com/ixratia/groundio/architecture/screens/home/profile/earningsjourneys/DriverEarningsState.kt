/*
 * State pairing a status, Loading by default, with earnings that are null by default.
 */
package com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys

import androidx.annotation.Keep
import unnamed.DriverEarnings

@Keep
data class DriverEarningsState(
        val status: DriverEarningsStatus = DriverEarningsStatus.Loading,
        val earnings: DriverEarnings? = null)
