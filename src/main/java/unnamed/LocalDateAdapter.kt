/*
 * Converts LocalDate to and from a JSON string. Writing uses LocalDate.toString's ISO local date
 * form, which LocalDate.parse reads back, so values round-trip unchanged.
 */
package unnamed

import com.google.gson.JsonParseException
import java.time.LocalDate
import java.time.format.DateTimeParseException

object LocalDateAdapter : JsonTypeAdapter<LocalDate>() {
    override fun read(reader: JsonSource): LocalDate {
        val localDateText = reader.nextString()
        try {
            return LocalDate.parse(localDateText)
        } catch (e: DateTimeParseException) {
            // Wraps a parse failure in JsonParseException that carries the raw text and keeps the
            // original cause.
            throw JsonParseException("Can't parse LocalDate: $localDateText", e)
        }
    }

    override fun write(out: JsonSink, value: LocalDate) {
        out.value(value.toString())
    }
}
