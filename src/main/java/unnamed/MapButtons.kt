/*
 * Looks up the map's five control buttons from the given view in the constructor, so that view
 * must already contain them when this is created.
 */
package unnamed

import android.view.View
import android.widget.ImageButton
import com.ixratia.groundio.R

class MapButtons(view: View) {
    val trafficButton: ImageButton = view.findViewById(R.id.button_map_traffic)
    val naviButton: ImageButton = view.findViewById(R.id.button_map_navi)
    val myLocationButton: ImageButton = view.findViewById(R.id.button_map_mylocation)
    val zoomInButton: ImageButton = view.findViewById(R.id.button_map_zoom_in)
    val zoomOutButton: ImageButton = view.findViewById(R.id.button_map_zoom_out)
}
