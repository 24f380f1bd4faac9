/*
 * Models which modal covers the home screen: a ride offer, a finished ride, the FAQ, digital
 * permit input or the assistant. Each case is an immutable data class, so an update is a new
 * instance, usually made with copy(). The ride-bearing states override toString so the whole Ride
 * object is not printed.
 */
package com.ixratia.groundio.architecture.screens.home

import androidx.annotation.Keep
import java.time.Instant
import unnamed.LoadEvent
import unnamed.ModalState
import unnamed.PayoutMethod
import unnamed.Ride

@Keep
sealed class HomeModalState {

    @Keep
    data class RideOfferState(
        val ride: Ride,
        val offerId: String?,
        val msUntilExpired: Long = -1,
        val accepted: Boolean,
        val rejected: Boolean,
        val expiresAfter: Instant?
    ) : HomeModalState() {
        /**
         * Unlike the generated data-class toString, this prints only rideId and status from ride,
         * and omits expiresAfter.
         */
        override fun toString(): String {
            return "${RideOfferState::class.java.simpleName}" +
                    "(ride.rideId=${ride.rideId}," +
                    "ride.status=${ride.status}," +
                    "offerId=${offerId}," +
                    "msUntilExpired=$msUntilExpired," +
                    "accepted=$accepted," +
                    "rejected=$rejected)"
        }
    }

    @Keep
    data class RideDoneState(
        val ride: Ride,
        val price: Double = 0.0,
        val currency: String? = null,
        val rating: Int = 0
    ) : HomeModalState() {
        /**
         * Prints only rideId from ride, plus the price, currency and rating fields.
         */
        override fun toString(): String {
            return "${RideDoneState::class.java.simpleName}" +
                "(ride.rideId=${ride.rideId}, price=${price}, currency=$currency, rating=${rating})"
        }
    }

    @Keep
    data class Faq(val page: LoadEvent = LoadEvent.Refresh) : HomeModalState()

    @Keep
    data class DigitalPermitInput(val code: String, val goOnlineOnSuccess: Boolean) : HomeModalState()

    @Keep
    data class Assistant(
        val payoutMethods: List<PayoutMethod> = emptyList(),
        val status: LoadStatus = LoadStatus.LOADING,
        val assistantContext: AssistantContext,
        val modalState: ModalState? = null
    ) : HomeModalState() {

        /**
         * Tells where the assistant was opened from; HomeAction.ShowAssistant carries the same
         * value.
         */
        enum class AssistantContext {
            PROFILE,
            GO_ONLINE_ACTION_SHEET
        }

        /**
         * Load progress of the assistant's data; a new Assistant starts at LOADING unless given a
         * status.
         */
        enum class LoadStatus {
            LOADING,
            FAILURE,
            SUCCESS
        }
    }
}
