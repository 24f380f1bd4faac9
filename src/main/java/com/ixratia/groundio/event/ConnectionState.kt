/*
 * Pairs a connection state code with a reason that defaults to 0, and classifies the code through
 * three flags. A code outside the four constants makes all three flags false.
 */
package com.ixratia.groundio.event

import androidx.annotation.Keep

@Keep
data class ConnectionState @JvmOverloads constructor(

    val state: Int,

    val reason: Int = 0,

    ) {

    val isPending: Boolean
        get() = state == STATE_CONNECTING || state == STATE_RECONNECTING

    val isOnline: Boolean
        get() = state == STATE_CONNECTED

    val isOffline: Boolean
        get() = state == STATE_DISCONNECTED

    companion object {

        const val STATE_CONNECTED = 3
        const val STATE_CONNECTING = 2
        const val STATE_DISCONNECTED = 4
        const val STATE_RECONNECTING = 5

        /**
         * Shared instances with reason 0. Equality also compares reason, so ConnectionState(3, 1)
         * is online but not equal to CONNECTED.
         */
        @JvmField
        val CONNECTED = ConnectionState(STATE_CONNECTED)

        @JvmField
        val DISCONNECTED = ConnectionState(STATE_DISCONNECTED)
    }
}
