/*
 * Holds the app's whole state as one immutable value. Only the current screen must be given. Every
 * other slice starts from its default, with no action sheet and the public key at Initial. Derived
 * values such as the current ride or connection are not stored. They are recomputed through
 * StateSelectors from this snapshot each time they are read.
 */
package com.ixratia.groundio.architecture

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.permission.PermissionState
import com.ixratia.groundio.architecture.ride.RideRegistryState
import com.ixratia.groundio.architecture.support.SupportState

import unnamed.ActivityLifecycleState
import unnamed.PublicKeyState
import unnamed.PublicKeyStatus
import unnamed.PushTokenState
import unnamed.State
import unnamed.StateSelectors
import unnamed.VariationsState

@Keep
data class ApplicationState(
    val currentScreenState: CurrentScreenState,
    val actionSheetState: ActionSheetState? = null,
    val permissionState: PermissionState = PermissionState(),
    val rideRegistryState: RideRegistryState = RideRegistryState(),
    val activityLifecycleState: ActivityLifecycleState = ActivityLifecycleState(),
    val fcmState: PushTokenState = PushTokenState(),
    val supportState: SupportState = SupportState(),
    val publicKeyState: PublicKeyState = PublicKeyState(null, PublicKeyStatus.Initial),
    val unauthorizedVariations: VariationsState = VariationsState()
) : State {
    /**
     * An open action sheet takes priority: back is possible whenever one is shown, and only with
     * none does the screen state decide.
     */
    fun canGoBack(): Boolean {
        return if (actionSheetState != null) {
            true
        } else {
            currentScreenState.canGoBack()
        }
    }

    /** The phone sign-in's countries, with the selected one, while onboarding. */
    val phoneNumberState get() = StateSelectors.countries(this)

    /** The local phone number typed for signing in. */
    val phoneNumber get() = StateSelectors.authentication(this)?.localPhoneNumber

    /**
     * These getters and functions cache nothing; each read calls its selector again on this
     * instance.
     */
    val verificationState get() = StateSelectors.toAuthenticationVerification(this)

    fun getConnectionState() = StateSelectors.connectionState(this)

    fun getSavedConnectionState() = StateSelectors.fallbackConnectionState(this)

    val rideOfferState get() = StateSelectors.rideOfferState(this)

    val currentOrderState get() = StateSelectors.currentOrder(this)

    val currentRide get() = StateSelectors.currentRide(this)
}
