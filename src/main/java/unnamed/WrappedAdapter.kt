/*
 * Adds null handling around a JsonTypeAdapter, so the wrapped adapter only ever sees non-null
 * values.
 */
package unnamed

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

/**
 * Gson adapter around a [JsonTypeAdapter]: JSON null reads as null and null writes as JSON null.
 */
class WrappedAdapter<T : Any>(private val adapter: JsonTypeAdapter<T>) : TypeAdapter<T>() {

    override fun read(reader: JsonSource): T? {
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed so that the reader moves past it.
            reader.nextNull()
            return null
        }
        return adapter.read(reader)
    }

    override fun write(out: JsonSink, value: T?) {
        if (value == null) out.nullValue() else adapter.write(out, value)
    }
}
