/*
 * Models heatmap availability as three states, where only Ready holds a Heatmap.
 */
package com.ixratia.groundio.architecture.heatmap

import androidx.annotation.Keep
import unnamed.Heatmap

@Keep
sealed class HeatmapState {
    /**
     * toString is overridden to print only the class name, so logging a Ready state leaves the
     * heatmap out.
     */
    @Keep data class Ready(val heatmap: Heatmap) : HeatmapState() { override fun toString() = Ready::class.java.simpleName }
    @Keep object NotReady : HeatmapState() { override fun toString() = NotReady::class.java.simpleName }
    @Keep object NotAvailable : HeatmapState() { override fun toString() = NotAvailable::class.java.simpleName }
}
