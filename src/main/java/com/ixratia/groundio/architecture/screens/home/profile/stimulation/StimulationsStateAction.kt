/*
 * Three-way result for loading incentives: Loading, Done with the list, or Error holding a
 * Notification.
 */
package com.ixratia.groundio.architecture.screens.home.profile.stimulation

import androidx.annotation.Keep

import unnamed.Incentive
import unnamed.Notification
import unnamed.ScopeMarker

@Keep
sealed class StimulationsStateAction : ScopeMarker {
    @Keep
    object Loading : StimulationsStateAction()

    @Keep
    data class Done(val incentives: List<Incentive>) : StimulationsStateAction()

    @Keep
    data class Error(val notification: Notification) : StimulationsStateAction()
}
