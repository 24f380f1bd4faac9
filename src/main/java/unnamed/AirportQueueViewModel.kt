/*
 * Turns queue items into map polygons and merges them with polygonUpdates into one observable
 * state. Each queue update passes through polygons(). The enable flag then switches between that
 * stream and an empty list, moves results to the main thread, combines them with polygonUpdates
 * and drops emissions that samePolygons treats as equal.
 */
package unnamed

import android.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Draws the airport queue zones as polygons and exposes them in [queueState].
 * The zones are only drawn while [airportQueueEnabled] is true.
 */
class AirportQueueViewModel(
    mapWrapper: MapWrapper,
    queueUpdates: DataStream<RxOptional<List<QueueItem>>>
) : PolygonManager(mapWrapper) {

    val fillColor = Color.parseColor("#14007AFF")
    val strokeColor = Color.parseColor("#007AFF")
    val strokeWidth = 2f

    /**
     * A missing or non-true flag counts as disabled, and the flag is read only once, at
     * construction.
     */
    val airportQueueEnabled: ValueSubject<Boolean> =
        ValueSubject.withValue(FeatureFlags.flags().get("airportQueue") == true)
    /**
     * Read only when polygons() runs, so a change shows up only with the next queue update.
     */
    var selection: Selection = NoSelection

    val queueState: ObservableState

    init {
        val polygonStream = MappedStream(queueUpdates, ::polygons)
        // Disabling emits an empty list, which clears the airport zones from the combined output
        // instead of leaving the last ones drawn.
        val airportPolygons = airportQueueEnabled
            .switchMap { enabled ->
                if (enabled) polygonStream else DataStream.just<ImmutableList<DrawPrimitive.Polygon>>(persistentListOf())
            }
            .observeOn(AppSchedulers.mainThread())
        val combined = DataStream.combineLatest(polygonUpdates, airportPolygons, PolygonCombiners.withAirportPolygons)
            .distinctUntilChanged(MapTransforms.samePolygons)
        queueState = StreamBackedState(combined)
    }

    /**
     * Items with null coordinates or fewer than three points are dropped. For example, id "A" with
     * pickup "P" and no dropoff gets identifier "AP".
     */
    private fun polygons(queue: RxOptional<List<QueueItem>>): ImmutableList<DrawPrimitive.Polygon> =
        queue.valueOr(::emptyList)
            .filter { item -> item.coordinates != null }
            .filter { item -> item.coordinates!!.size > 2 }
            .map { item ->
                buildPolygon(
                    identifier = item.id.id + (item.pickupId?.id ?: "") + (item.dropoffId?.id ?: ""),
                    selection = selection,
                    polygons = item.coordinates!!.map { (lat, lng) ->
                        LatLng(lat.toDouble(), lng.toDouble())
                    },
                    fillColor = fillColor,
                    strokeColor = strokeColor,
                    strokeWidth = strokeWidth,
                )
            }
            .toPersistentList()
}
