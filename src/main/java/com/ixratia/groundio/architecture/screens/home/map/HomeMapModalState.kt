/*
 * Sealed set of modals the home map can show: one keeps the zone to onboard, and the settings one
 * carries no data, so it is a singleton.
 */
package com.ixratia.groundio.architecture.screens.home.map

import androidx.annotation.Keep
import unnamed.QueueItem

@Keep
sealed class HomeMapModalState {

    @Keep
    data class QueueZoneOnboardingState(val zone: QueueItem) : HomeMapModalState()

    @Keep
    object MapSettingsState : HomeMapModalState() {
        override fun toString(): String = MapSettingsState::class.java.simpleName
    }
}
