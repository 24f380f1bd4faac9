/*
 * Four subscriptions share one map-load stream. The first stores the map and applies the location
 * layer, the second applies traffic, and the last two redraw the heatmap and queue-zone polygons
 * whenever the map or their inputs change. Each redraw removes the previous polygons first, so
 * only the latest set is on the map. stop cancels everything and removes the polygons, leaving the
 * layers ready for another start.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.ixratia.groundio.architecture.heatmap.HeatmapState
import com.ixratia.groundio.architecture.queuezone.QueueZonesState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The home map's layers while started: traffic, the driver's location, the demand heatmap and the
 * queue zones, each drawn on the loaded map.
 */
internal class MapLayers(context: Context, private val mapController: MapWrapper) {

    val trafficEnabled = MutableState.createDefault(false)

    val locationLayer = LocationLayer()

    val heatmapLayer = Layer()

    /**
     * These defaults give combineLatest a first value for every input, so drawing can begin as
     * soon as the map loads.
     */
    private val heatmapState = MutableState.createDefault<HeatmapState>(HeatmapState.NotReady)
    private val queueZones = MutableState.createDefault(RxOptional<QueueZonesState>(null))

    /**
     * Set when the map loads and read by LocationLayer.refresh; it is null until then.
     */
    private var map: ListenerHost? = null
    private var heatmapPolygons = emptyList<Polygon>()
    private var zonePolygons = emptyList<Polygon>()

    private val disposables = CompositeDisposable()

    inner class LocationLayer {
        var enabled = false

        // Before the map loads, this does nothing; the map-load subscription calls it again once
        // the map exists, so an earlier enabled value still takes effect.
        fun refresh() {
            map?.delegate?.setMyLocationEnabled(enabled)
        }
    }

    class Layer {
        val visible = MutableState.createDefault(false)
    }

    fun setHeatmapState(state: HeatmapState) = heatmapState.update(state)

    fun setQueueZones(zones: QueueZonesState?) = queueZones.update(RxOptional(zones))

    fun start() {
        // share lets all four subscriptions use one upstream subscription to the map state.
        val loaded = mapController.mapState.toObservable().share()
        disposables.add(loaded.subscribe({
            map = it
            locationLayer.refresh()
        }, {}))
        disposables.add(Observable.combineLatest(loaded, trafficEnabled) { map, enabled -> SetTrafficEnabledAction(map, enabled) }
            .subscribe({ it() }, {}))
        // Every emission first removes the previous polygons, so toggling visibility or receiving
        // a new heatmap never stacks layers.
        disposables.add(Observable.combineLatest(loaded, heatmapLayer.visible, heatmapState) { map, visible, state ->
            heatmapPolygons.forEach(Polygon::remove)
            // A hidden layer, a state that is not Ready, or a heatmap with no segments all give an
            // empty list, which only clears the layer.
            val segments = (state as? HeatmapState.Ready)?.heatmap?.segments.takeIf { visible }.orEmpty()
            // strokeWidth 0 draws the segments as fill only, with no outline.
            heatmapPolygons = segments.map { segment ->
                map.delegate.addPolygon(PolygonOptions()
                    .addAll(segment.vertices.map(Analytics::toLatLng))
                    .fillColor(segment.color.rawArgbColor)
                    .strokeWidth(0f))
            }
        }.subscribe({}, {}))
        disposables.add(Observable.combineLatest(loaded, queueZones) { map, zones ->
            zonePolygons.forEach(Polygon::remove)
            // Any state other than Ready, including none, draws no zones.
            val items = (zones.value as? QueueZonesState.Ready)?.zones.orEmpty()
            // A zone needs three points to enclose an area.
            zonePolygons = items.mapNotNull { it.coordinates?.takeIf { points -> points.size > 2 } }.map { points ->
                map.delegate.addPolygon(PolygonOptions()
                    .addAll(points.map(Analytics::toLatLng))
                    .fillColor(ZONE_FILL)
                    .strokeColor(ZONE_STROKE)
                    .strokeWidth(2f))
            }
        }.subscribe({}, {}))
    }

    fun stop() {
        disposables.clear()
        heatmapPolygons.forEach(Polygon::remove)
        zonePolygons.forEach(Polygon::remove)
        // Emptying the lists after removal stops a later stop or redraw from removing the same
        // polygons again.
        heatmapPolygons = emptyList()
        zonePolygons = emptyList()
    }

    companion object {
        /**
         * Eight hex digits are read as AARRGGBB, so the fill is the stroke's colour at alpha 0x14
         * of 0xFF, a faint tint under a solid outline.
         */
        private val ZONE_FILL = Color.parseColor("#14007AFF")
        private val ZONE_STROKE = Color.parseColor("#007AFF")
    }
}
