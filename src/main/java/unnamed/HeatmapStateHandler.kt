/*
 * Drives a MapView's onStart and onStop from the activity lifecycle, but only while the view
 * lifecycle is started.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle as AndroidLifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView

/**
 * Runs a map view with the activity: started while the activity is started and the screen holding
 * the map is shown.
 */
object HeatmapStateHandler {
    fun bind(mapView: MapView, activityLifecycle: AndroidLifecycle, viewLifecycle: Lifecycle<LifecycleView.LifecycleListener>) {
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = mapView.onStart()

            override fun onStop(owner: LifecycleOwner) = mapView.onStop()
        }
        viewLifecycle.addListener(object : LifecycleView.LifecycleListener {
            // Adding the observer to a lifecycle that is already started immediately replays
            // onStart, so the map starts at once.
            override fun onStart() = activityLifecycle.addObserver(observer)

            override fun onStop() {
                // Removing the observer dispatches no stop event, so the map is stopped explicitly
                // on the next line.
                activityLifecycle.removeObserver(observer)
                mapView.onStop()
            }
        })
    }
}
