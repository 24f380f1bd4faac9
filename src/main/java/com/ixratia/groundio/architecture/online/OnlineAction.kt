/*
 * Two singleton actions switch between online and offline; both carry the online marker, while
 * only Offline also carries the offline marker.
 */
package com.ixratia.groundio.architecture.online

import androidx.annotation.Keep
import unnamed.DragStateListener
import unnamed.OfflineMarker
import unnamed.OnlineMarker

@Keep
sealed class OnlineAction : DragStateListener {
    override fun toString(): String {
        return this::class.java.simpleName
    }

    @Keep
    object Online : OnlineAction(), OnlineMarker

    @Keep
    object Offline : OnlineAction(), OnlineMarker, OfflineMarker
}
