/*
 * A Gson adapter for RideStatus2 that maps wire names both ways, using a lookup table built once
 * for each adapter instance.
 */
package unnamed

import com.google.gson.JsonParseException

/** Reads and writes [RideStatus2] by the wire name each constant's [JsonName] gives. */
class RideStatusAdapter : JsonTypeAdapter<RideStatus2>() {

    /**
     * Built at construction from every constant's annotation; a constant without a JsonName makes
     * construction fail.
     */
    private val byName = RideStatus2.values().associateBy { wireName(it) }

    override fun read(reader: JsonSource): RideStatus2 {
        val text = reader.nextString()
        return byName[text] ?: throw JsonParseException("Unknown ride status: $text")
    }

    override fun write(out: JsonSink, value: RideStatus2) {
        out.value(wireName(value))
    }

    /**
     * Looks up the enum constant's field by its name and reads the JsonName annotation on that
     * field.
     */
    private fun wireName(status: RideStatus2): String =
        RideStatus2::class.java.getField(status.name).getAnnotation(JsonName::class.java).value
}
