/*
 * Holds the map settings values; a default instance has only inCurrentLocation on, the other three
 * toggles off, and the YANDEX navigator.
 */
package com.ixratia.groundio.architecture.screens.mapsettings

import androidx.annotation.Keep
import unnamed.NavigatorType

@Keep
data class MapSettingsState(
    val showHeatMap: Boolean = false,
    val showTraffic: Boolean = false,
    val isFollowing: Boolean = false,
    val inCurrentLocation: Boolean = true,
    val navigatorType: NavigatorType = NavigatorType.YANDEX
)
