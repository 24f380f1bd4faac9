/*
 * A Gson serializer and deserializer for RideCompletion. Each field goes through Gson's context
 * under its snake_case key, so Ride, Instant and Currency use whatever adapters Gson has
 * registered for them.
 */
package unnamed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import java.time.Instant
import java.util.Currency

/** Reads and writes [RideCompletion] as {"ride", "completed_at", "currency"}; currency may be absent. */
object CompletedRideTypeAdapter : JsonSerializer<RideCompletion>, JsonDeserializer<RideCompletion> {

    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): RideCompletion {
        val jsonObject = json.asJsonObject
        // A missing key gives a null element, which Gson's context turns into a null value, so an
        // absent currency reads as null.
        return RideCompletion(
            context.deserialize(jsonObject.get("ride"), Ride::class.java),
            context.deserialize(jsonObject.get("completed_at"), Instant::class.java),
            context.deserialize(jsonObject.get("currency"), Currency::class.java)
        )
    }

    override fun serialize(src: RideCompletion, type: Type?, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            add("ride", context.serialize(src.ride, Ride::class.java))
            add("completed_at", context.serialize(src.completedAt, Instant::class.java))
            // A null currency writes no key, so reading the JSON back gives null again.
            src.currency?.let { add("currency", context.serialize(it, Currency::class.java)) }
        }
}
