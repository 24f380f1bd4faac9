/*
 * Holds one ride offer and maps its server timestamps onto the device clock. At construction it
 * records both the local wall-clock instant and the monotonic elapsed-realtime counter. Server
 * times are shifted by the gap between the server time sts and that local instant. The remaining
 * accept time is then advanced by elapsed realtime rather than by the wall clock. The zone for
 * displayed times comes from utc_offset, and reading it fails when that is missing.
 */
package unnamed

import android.os.SystemClock
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * createdIn and createdInElapsedRealtime are captured together when the constructor runs, and they
 * anchor every local-time calculation below.
 */
data class Ride(
    val rideId: String,
    val pickup: GioLocation,
    val status: RideStatus2? = null,
    val dropoff: GioLocation? = null,
    val dropoff_zone_type: DropoffZoneType? = null,
    val stops: List<GioLocation>? = null,
    val additional_stops_count: Int? = null,
    val estimated_price: EstimatedPrice? = null,
    val estimated_distance: Distance? = null,
    val time: Instant? = null,  // null means 'now'
    val client: Customer,
    val other_passenger: Customer? = null,
    val comment: String? = null,
    val due_time: Instant? = null, // Last server time when you can accept this ride
    val no_show_interval: Double? = null,
    val price: Double = 0.0,
    val currency_code: String? = null,
    val manual: Boolean = false,
    val countryCode: String? = null,
    val eta: Instant? = null,
    val sts: Instant? = null, // Server time
    val options: List<String>? = null,
    val service_name: String,
    val utc_offset: Int? = null,
    val gamification: Gamification? = null,
    val number: String? = null,
    val bonus_available: Boolean = false,
    val ride_legal_info_url: Url? = null,
    val offer_id: String? = null,
    val events: List<RideEvent>? = null,
    val pickup_details: PickupDetails? = null,
    val pickup_duration: Int? = null,
    val pickup_distance: Distance? = null,
    val errand_legal_info: ErrandLegalInfo? = null,
    val queue: Boolean? = null,
    @Transient
    private val createdIn: Instant = Instant.now(), // Local time at which this object is created
    @Transient // We don't serialize these two values. They are important only locally during this run of the app.
    private val createdInElapsedRealtime: Long = SystemClock.elapsedRealtime() // Local elapsed
) {
    // Empty ride with placeholder values for the required fields
    constructor() : this(rideId = "", pickup = GioLocation(), client = Customer(), service_name = "")

    companion object {
        @JvmStatic
        fun getPickupDateTime(ride: Ride): OffsetDateTime? {
            // Yields null for an ASAP ride. Otherwise it throws if utc_offset is missing, and the
            // time is not calibrated.
            val pickupTime = ride.time
            return if (pickupTime != null) {
                ride.timeZone.let {
                    pickupTime.atOffset(it)
                }
            } else null
        }
    }

    // Estimates the current local wall-clock time by adding elapsed realtime since creation to
    // createdIn, so changes to the device clock after creation do not affect it.
    private fun getTimePassedInRealtimeSinceCreatedInTime(timePassedInRealtime: Long = SystemClock.elapsedRealtime()): Instant {
        return createdIn.plus(Duration.ofMillis(timePassedInRealtime - createdInElapsedRealtime))
    }

    // Measures the whole accepting window from creation. With the default createdAt this equals
    // due_time minus sts.
    fun acceptingTimeout(): Duration? {
        return calibratedDueTime?.let {
            Duration.between(createdIn, it)
        }
    }

    @JvmOverloads
    fun calibrateInstant(instant: Instant, createdAt: Instant = createdIn): Instant {
        // Computes instant + (createdAt − sts). For example, sts 12:00:00 and createdIn 12:00:05
        // map due_time 12:00:30 to 12:00:35 local, which is a 30s window. Without sts the instant
        // is returned unchanged.
        return sts?.let { serverTimeOfCurrentLocalTime -> // shift by the offset between server time and local creation time
            var correctedInstant = instant
            correctedInstant = correctedInstant.plus(Duration.between(serverTimeOfCurrentLocalTime, createdAt))
            correctedInstant
        } ?: instant
    }

    // Continuing that example, 10s of elapsed realtime after creation gives a local now of
    // 12:00:15, leaving 20s.
    fun timeLeft(nowInElapsedRealtime: Long = SystemClock.elapsedRealtime()): Duration? {
        return calibratedDueTime?.let {
            Duration.between(getTimePassedInRealtimeSinceCreatedInTime(nowInElapsedRealtime), it)
        }
    }

    val calibratedDueTime: Instant? get() = due_time?.let { calibrateInstant(it) }

    val etaDateTime: OffsetDateTime? get() = eta?.let { it.atOffset(timeZone) }

    // utc_offset is in seconds. The check throws IllegalStateException when it is null, and
    // ZoneOffset throws for values beyond ±18 hours.
    val timeZone: ZoneOffset get() = checkNotNull(utc_offset?.let { ZoneOffset.ofTotalSeconds(it) }) { "utc_offset missing in $this" }

    fun isAsap() = time == null

    // A ride without due_time counts as expired. A zero remaining duration is not negative, so it
    // is not yet expired.
    val isExpired get() = timeLeft()?.isNegative ?: true

    // Prints only the comment's length, or "0" when there is none, instead of its text.
    override fun toString() = "${Ride::class.java.simpleName}(" +
            "rideId='$rideId', " +
            "pickup=${pickup.toLogString()}, " +
            "status=$status, " +
            "dropoff=${dropoff?.toLogString()}, " +
            "time=$time, " +
            "client=$client, " +
            "other_passenger=$other_passenger, " +
            "comment=${comment?.length ?: "0"}, " +
            "due_time=$due_time, " +
            "no_show_interval=$no_show_interval, " +
            "price=$price, " +
            "currency_code=$currency_code, " +
            "manual=$manual, " +
            "countryCode=$countryCode, " +
            "eta=$eta, " +
            "sts=$sts, " +
            "options=$options, " +
            "utc_offset=$utc_offset, " +
            "gamification=$gamification, " +
            "number=$number, " +
            "bonus_available=$bonus_available, " +
            "ride_legal_info_url=$ride_legal_info_url, " +
            "offer_id=$offer_id, " +
            "events=$events, " +
            "pickup_details=$pickup_details, " +
            "errand_legal_info=$errand_legal_info, " +
            "createdIn=$createdIn, " +
            "createdInElapsedRealtime=$createdInElapsedRealtime, " +
            "queue=$queue)"
}
