/*
 * Pairs a preorder with its reservation status for the details view.
 */
package com.ixratia.groundio.architecture.screens.home.preorders

import androidx.annotation.Keep
import unnamed.Preorder
import unnamed.ReservationStatus

/**
 * The custom toString shows only the ride id, not the whole preorder.
 */
@Keep
data class PreorderDetailsState(
    val preorder: Preorder,
    val reservationStatus: ReservationStatus
) { override fun toString(): String = "PreorderDetailsState(preorder.rideId=${preorder.rideId}, reservationStatus=$reservationStatus)" }
