/*
 * Persists map preferences in a private SharedPreferences file: each getter reads one key with a
 * fixed default, and each setter writes that key back asynchronously. The camera position is kept
 * as two Float keys, and both must be stored for the getter to return a point.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class MapSettingsStorage(context: Context) : MapSettings {
    private val preferences: SharedPreferences = context.getSharedPreferences(
        "map_settings",
        Context.MODE_PRIVATE
    )

    override val isTrafficEnabled: Boolean
        get() = preferences.getBoolean("traffic_enabled", false)

    override fun setTrafficEnabled(value: Boolean) {
        preferences.edit {
            putBoolean("traffic_enabled", value)
        }
    }

    override val cameraPosition: GeoPoint?
        get() {
            // With the marker as the read default, a missing key makes the getter return null
            // instead of a point.
            val lat = preferences.getFloat("camera_position_lat", 512f)
            val lon = preferences.getFloat("camera_position_lon", 512f)

            // 512 is the "not stored" marker, outside any valid coordinate
            return if (lat != 512f && lon != 512f) {
                GeoPoint(lat.toDouble(), lon.toDouble())
            } else null
        }

    override fun setCameraPosition(value: GeoPoint) {
        // Both coordinates go in one edit, so they are applied together. Storing them as Float
        // rounds the Double values, so a later read returns the rounded point.
        preferences.edit {
            putFloat("camera_position_lat", value.latitude.toFloat())
            putFloat("camera_position_lon", value.longitude.toFloat())
        }
    }

    /**
     * Zoom falls back to 9 when nothing has been stored.
     */
    override val cameraZoom: Float
        get() = preferences.getFloat("camera_zoom", 9f)

    override fun setCameraZoom(value: Float) {
        preferences.edit {
            putFloat("camera_zoom", value)
        }
    }

    override var isDemandHeatmapEnabled: Boolean
        get() = preferences.getBoolean("demand_heatmap_enabled", true)
        set(value) {
            // edit().apply() here and the edit { } extension in the other setters both write
            // asynchronously.
            preferences.edit().putBoolean("demand_heatmap_enabled", value).apply()
        }

    override var isFollowingEnabled: Boolean
        get() = preferences.getBoolean("following_enabled", true)
        set(value) {
            preferences.edit().putBoolean("following_enabled", value).apply()
        }

    override var isInCurrentLocation: Boolean
        get() = preferences.getBoolean("in_current_location", true)
        set(value) {
            preferences.edit().putBoolean("in_current_location", value).apply()
        }

    override fun getNavigatorType(): NavigatorType {
        val storedValue = preferences.getString(
            "navigator_type",
            "YANDEX"
        )
        // Matches on toString, the same form the setter writes, so an unknown or stale stored
        // string falls back to the default constant instead of throwing.
        return NavigatorType.values().toList().find { navigatorType ->
            navigatorType.toString() == storedValue
        } ?: NavigatorType.YANDEX
    }

    override fun setNavigatorType(value: NavigatorType) {
        preferences.edit {
            putString("navigator_type", value.toString())
        }
    }
}
