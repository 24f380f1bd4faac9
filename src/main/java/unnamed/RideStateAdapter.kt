/*
 * A Gson adapter that stores RideStatus as a plain JSON string.
 */
package unnamed

import com.google.gson.JsonParseException

/** Reads and writes [RideStatus] by its label, the name the server uses. */
object RideStateAdapter : JsonTypeAdapter<RideStatus>() {

    override fun read(reader: JsonSource): RideStatus {
        val text = reader.nextString()
        // A linear search over the constants. A text that matches no label exactly, including one
        // that differs only in case, throws JsonParseException rather than returning null.
        return RideStatus.values().firstOrNull { it.label == text }
            ?: throw JsonParseException("Unknown ride state: $text")
    }

    override fun write(out: JsonSink, value: RideStatus) {
        out.value(value.label)
    }
}
