/*
 * Singleton observer marker for the home map screen, printed under a fixed name.
 */
package com.ixratia.groundio.architecture.screens.home.map

import androidx.annotation.Keep
import unnamed.ChangeObserver

@Keep
object HomeMapAttachedAction : ChangeObserver {
    override fun toString(): String = "HomeMapAttachedAction"
}
