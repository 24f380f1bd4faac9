/*
 * Only kind 1 does anything, zooming one step in on each click; for any other kind a click has no
 * effect.
 */
package unnamed

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory

/**
 * A map button's click on [map]; kind 1 is the zoom-in button.
 */
class MapButtonAction(private val map: ListenerHost, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> map.applyCameraUpdate(CameraUpdateFactory.zoomIn())
        }
    }
}
