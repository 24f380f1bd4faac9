package unnamed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

/** Reads and writes [ApiRecord] as {"id", "type", "attributes"}; a record without attributes gets none. */
object ApiRecordAdapter : JsonSerializer<ApiRecord>, JsonDeserializer<ApiRecord> {

    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): ApiRecord {
        val jsonObject = json.asJsonObject
        return ApiRecord(
            jsonObject.getAsJsonPrimitive("id").asString,
            context.deserialize(jsonObject.get("type"), ApiRecord.Variant::class.java),
            jsonObject.getAsJsonObject("attributes") ?: JsonObject()
        )
    }

    override fun serialize(src: ApiRecord, type: Type?, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            addProperty("id", src.id)
            add("type", context.serialize(src.variant, ApiRecord.Variant::class.java))
            add("attributes", src.attributes)
        }
}
