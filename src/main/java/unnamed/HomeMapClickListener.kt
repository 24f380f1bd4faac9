/*
 * Flips the demand heatmap by dispatching the opposite of the map view's current heatmapEnabled.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsAction

/**
 * The hexagon on the home map: switches the demand heatmap off when shown, on when hidden.
 */
class HomeMapClickListener(private val mapView: HomeMapView, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Example: with heatmapEnabled true, this dispatches SwitchHeatMap(false).
        ActionDispatcher.dispatch(MapSettingsAction.SwitchHeatMap(!mapView.heatmapEnabled))
    }
}
