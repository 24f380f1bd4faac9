/*
 * Fits the map camera to the given bounds and padding, using the view's size when the runnable
 * runs, and logs any failure instead of throwing it.
 */
package unnamed

import android.view.View
import com.google.android.gms.maps.model.LatLngBounds

internal class CameraBoundsUpdater(private val view: View, private val map: ListenerHost, private val bounds: LatLngBounds, private val padding: Int) : Runnable {
    override fun run() {
        // The size is read at run time, not at construction, so posting this runnable after layout
        // uses the measured size.
        val width = view.width
        val height = view.height

        try {
            map.applyCameraUpdate(Preconditions2.boundsUpdate(bounds, width, height, padding))
        } catch (e: Exception) {
            Logger.Default.error(e)
        }
    }
}
