/*
 * Action carrying a new connection state, marked as both a screen action and connection-aware.
 */
package com.ixratia.groundio.architecture

import androidx.annotation.Keep

import com.ixratia.groundio.event.ConnectionState

import unnamed.ConnectionAware
import unnamed.ScreenAction

@Keep
data class ConnectionChange(val connection: ConnectionState) : ScreenAction, ConnectionAware
