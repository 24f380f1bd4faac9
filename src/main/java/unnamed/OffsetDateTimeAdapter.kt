package unnamed

import com.google.gson.JsonParseException
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

object OffsetDateTimeAdapter : JsonTypeAdapter<OffsetDateTime>() {
    /** Expects ISO-8601 date-times with an offset, such as "2024-01-31T10:15:30+03:00". */
    override fun read(reader: JsonSource): OffsetDateTime {
        val text = reader.nextString()
        try {
            return OffsetDateTime.parse(text)
        } catch (e: DateTimeParseException) {
            throw JsonParseException("Can't parse OffsetDateTime: $text", e)
        }
    }

    override fun write(out: JsonSink, value: OffsetDateTime) {
        out.value(value.toString())
    }
}
