/*
 * Stores an Instant as its ISO-8601 text, the form Instant.toString writes, so each written value
 * parses back unchanged.
 */
package unnamed

import com.google.gson.JsonParseException
import java.time.Instant
import java.time.format.DateTimeParseException

object InstantAdapter : JsonTypeAdapter<Instant>() {
    /** Expects ISO-8601 instants such as "2024-01-31T10:15:30Z". */
    override fun read(reader: JsonSource): Instant {
        val text = reader.nextString()
        try {
            return Instant.parse(text)
        } catch (e: DateTimeParseException) {
            // The wrapping exception keeps the offending text in its message and the parse error
            // as its cause.
            throw JsonParseException("Can't parse Instant: $text", e)
        }
    }

    override fun write(out: JsonSink, value: Instant) {
        out.value(value.toString())
    }
}
