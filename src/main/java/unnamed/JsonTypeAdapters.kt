/*
 * Holds the single JSON converter shared by the app, built once when this object is first
 * accessed. Custom adapters are registered per exact class: java.time types, Uri, the API code,
 * kind, flag and value types, both ride-status types, rating type, color and several record and
 * payout types. Most adapters are wrapped in WrappedAdapter. CompletedRideTypeAdapter,
 * ApiRecordAdapter, the variant and entry adapters, the payout and URL deserializers and the color
 * adapter are registered directly.
 */
package unnamed

import android.net.Uri
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime

object JsonTypeAdapters {

    /**
     * Always null.
     */
    @JvmField
    val NULL_REF: JsonTypeAdapters? = null

    val GSON = JsonConverterBuilder().also {
        it.registerTypeAdapter(Instant::class.java, WrappedAdapter(InstantAdapter))
        it.registerTypeAdapter(LocalDate::class.java, WrappedAdapter(LocalDateAdapter))
        it.registerTypeAdapter(OffsetDateTime::class.java, WrappedAdapter(OffsetDateTimeAdapter))
        it.registerTypeAdapter(ApiValueType::class.java, WrappedAdapter(ApiValueTypeAdapter()))
        // RideStatus2 and RideStatus are distinct types, each with its own adapter.
        it.registerTypeAdapter(RideStatus2::class.java, WrappedAdapter(RideStatusAdapter()))
        it.registerTypeAdapter(RideStatus::class.java, WrappedAdapter(RideStateAdapter))
        it.registerTypeAdapter(ApiCodeType::class.java, WrappedAdapter(ApiCodeTypeAdapter()))
        it.registerTypeAdapter(ApiKindType::class.java, WrappedAdapter(ApiKindTypeAdapter()))
        it.registerTypeAdapter(ApiFlagType::class.java, WrappedAdapter(ApiFlagTypeAdapter))
        it.registerTypeAdapter(Uri::class.java, WrappedAdapter(UriAdapter()))
        it.registerTypeAdapter(RideCompletion::class.java, CompletedRideTypeAdapter)
        it.registerTypeAdapter(ApiRecord::class.java, ApiRecordAdapter)
        it.registerTypeAdapter(ApiRecord.Variant::class.java, RecordVariantAdapter())
        it.registerTypeAdapter(ApiEntry::class.java, ApiEntryAdapter())
        it.registerTypeAdapter(PayoutMethod::class.java, PayoutMethod.PayoutMethodDeserializer)
        it.registerTypeAdapter(Url::class.java, Url.UrlDeserializer)
        it.registerTypeAdapter(RatingType::class.java, WrappedAdapter(RatingTypeAdapter))
        it.registerTypeAdapter(TranslucentColor::class.java, ColorTypeAdapter())
    }.create()
}
