/*
 * Immutable pair of the last tracked ride and the one before it, searchable by ride ID.
 */
package com.ixratia.groundio.architecture.ride

import androidx.annotation.Keep
import unnamed.Ride
import unnamed.shortId

@Keep
data class RideRegistryState(
    val lastTrackedRide: Ride? = null,
    val prevRide: Ride? = null
) {

    /**
     * The last tracked ride wins over the previous one, and the result is null when neither
     * matches.
     */
    fun findStoredRide(rideId: String) =
        lastTrackedRide?.takeIf { rideId == it.rideId } ?: prevRide?.takeIf { rideId == it.rideId }

    override fun toString() =
        "RideRegistryState(last=${lastTrackedRide?.shortId()}, prev=${prevRide?.shortId()})"
}
