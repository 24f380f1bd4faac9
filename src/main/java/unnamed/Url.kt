package unnamed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * A web page address as the server sends it.
 */
data class Url(val url: String) {

    /** The server sends the address as a plain string. */
    object UrlDeserializer : JsonDeserializer<Url> {
        override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): Url = Url(json.asString)
    }
}
