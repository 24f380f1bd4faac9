/*
 * Exposes a stream of polygon groups derived from the map state. Each group draws polygons on its
 * map and keeps the returned handles, so the next set can replace the previous one.
 * RemoteExceptions from the map are rethrown as the unchecked RuntimeRemoteException.
 */
package unnamed

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException

internal open class PolygonManager(state: MapState) {
    val polygons: ValueStream<PolygonGroup> = MappedStream(state.mapState, MapFunctions.toPolygonGroup)

    class PolygonGroup(private val map: ListenerHost) {

        // Handles from the last successful setPolygons call; removeAll uses them to take those
        // polygons off the map.
        private var polygons: List<RemoteObjectWrapper> = emptyList()

        fun setPolygons(list: List<PolygonOptionsData>) {
            // Old polygons are removed first, so passing an empty list just clears the map and
            // leaves the list empty.
            removeAll()
            polygons = list.map { polygonOptions ->
                try {
                    Preconditions2.checkNotNull(polygonOptions, "PolygonOptions must not be null")
                    RemoteObjectWrapper(map.delegate.addPolygon(polygonOptions))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }

        fun removeAll() {
            polygons.forEach { polygon ->
                try {
                    polygon.delegate.remove()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
    }
}
