/*
 * Returns the MDT hosts string of the session's active ride, or an empty string when no ride or
 * hosts exist.
 */
package com.ixratia.groundio.service

import unnamed.GroundApp

class HostsProvider : () -> String {
    override operator fun invoke(): String = GroundApp.getInstance().session.hostConfigProvider.active_ride()?.hosts?.MDT ?: ""

    companion object {
        @JvmField
        val instance = HostsProvider()
    }
}
