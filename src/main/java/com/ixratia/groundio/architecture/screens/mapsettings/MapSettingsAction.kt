/*
 * Defines the closed set of map settings actions: each Switch action carries one new value, while
 * UpdateMapState carries all five at once.
 */
package com.ixratia.groundio.architecture.screens.mapsettings

import androidx.annotation.Keep
import unnamed.ScreenAction
import unnamed.CancelListener
import unnamed.NavigatorType

@Keep
sealed class MapSettingsAction : ScreenAction {
    /**
     * Only this action and UpdateMapState also implement CancelListener.
     */
    @Keep
    data class SwitchHeatMap(val enabled: Boolean) : MapSettingsAction(), CancelListener
    @Keep
    data class SwitchTraffic(val enabled: Boolean) : MapSettingsAction()
    @Keep
    data class SwitchFollowing(val enabled: Boolean) : MapSettingsAction()
    @Keep
    data class SwitchInCurrentLocation(val enabled: Boolean) : MapSettingsAction()
    @Keep
    data class SwitchNavigatorType(val navigatorType: NavigatorType) : MapSettingsAction()

    @Keep
    data class UpdateMapState(
        val heatMapEnabled: Boolean,
        val trafficEnabled: Boolean,
        val followingEnabled: Boolean,
        val inCurrentLocation: Boolean,
        val navigatorType: NavigatorType
    ) : MapSettingsAction(), CancelListener
}
