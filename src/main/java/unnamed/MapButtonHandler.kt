/*
 * Only kind 5 does anything, zooming one step out on each click; for any other kind a click has no
 * effect.
 */
package unnamed

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory

/**
 * A map button's click on [map]; kind 5 is the zoom-out button.
 */
class MapButtonHandler(private val map: ListenerHost, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            5 -> map.applyCameraUpdate(CameraUpdateFactory.zoomOut())
        }
    }
}
