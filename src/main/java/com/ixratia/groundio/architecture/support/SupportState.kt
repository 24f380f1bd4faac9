/*
 * Holds the support chat's open flag and login flag, both false by default.
 */
package com.ixratia.groundio.architecture.support

import androidx.annotation.Keep

@Keep
data class SupportState(
        val isChatOpen: Boolean = false,
        val isLoggedIn: Boolean = false
)
