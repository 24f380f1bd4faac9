/*
 * Reads and writes RatingType as a lowercase JSON string.
 */
package unnamed

import com.google.gson.JsonParseException
import java.util.Locale

/** Wire names are the constants' names in lower case: "like", "dislike". */
object RatingTypeAdapter : JsonTypeAdapter<RatingType>() {

    override fun read(reader: JsonSource): RatingType {
        val text = reader.nextString()
        // Matching is exact against the lowercased names, so "LIKE" or "Like" throws
        // JsonParseException.
        return RatingType.values().firstOrNull { it.name.lowercase(Locale.ROOT) == text }
            ?: throw JsonParseException("Unknown rating type: $text")
    }

    override fun write(out: JsonSink, value: RatingType) {
        out.value(value.name.lowercase(Locale.ROOT))
    }
}
