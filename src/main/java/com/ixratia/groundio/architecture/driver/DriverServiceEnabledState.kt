/*
 * Records a service's id, enabled flag, and whether it is changing.
 */
package com.ixratia.groundio.architecture.driver

import androidx.annotation.Keep

@Keep
data class DriverServiceEnabledState(
    val serviceId: String,
    val isEnabled: Boolean,
    val isModifying: Boolean,
)
