/*
 * Checks that MapState hands out a ListenerHost once the map has loaded, and that
 * CameraBoundsUpdater fits the camera to bounds only after the MapView has a size. The host is
 * taken from the mapState stream after the main looper is idled, and camera targets are collected
 * from the host's cameraChanges. The same updater is then run before and after the view is laid
 * out.
 */
package unnamed

import android.os.Looper
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home map's state: the loaded map and the camera fitted to bounds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class MapStateTest {
    @Test
    fun boundsMoveTheCameraOnlyOnceTheViewHasASize() {
        val mapView = MapView(RuntimeEnvironment.getApplication())
        val state = MapState(mapView)
        var host: ListenerHost? = null
        state.mapState.subscribe { map -> host = map }
        // The map is delivered through the main looper; without idling, host stays null and the !!
        // below throws.
        shadowOf(Looper.getMainLooper()).idle()
        val targets = mutableListOf<GeoPoint>()
        host!!.cameraChanges.subscribe { targets.add(it) }
        val bounds = LatLngBounds(LatLng(55.70, 37.50), LatLng(55.80, 37.70))

        CameraBoundsUpdater(mapView, host!!, bounds, 20).run()
        // A view that has not been laid out has zero size, so run moves nothing.
        assertTrue(targets.isEmpty())

        mapView.layout(0, 0, 1080, 1920)
        CameraBoundsUpdater(mapView, host!!, bounds, 20).run()
        // The target is the centre of the bounds: (55.70+55.80)/2 = 55.75 and (37.50+37.70)/2 =
        // 37.60, within 0.01.
        assertEquals(55.75, targets.single().latitude, 0.01)
        assertEquals(37.60, targets.single().longitude, 0.01)
        // Fitting a box 0.1 by 0.2 degrees into 1080×1920 pixels gives a zoom above 10.
        assertTrue(host!!.delegate.cameraPosition.zoom > 10f)
    }
}
