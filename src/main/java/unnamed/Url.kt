/*
 * Wraps an address string read from JSON and resolves it, for a given locale, into the app's
 * HttpUrl.
 */
package unnamed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A web page address as the server sends it.
 */
data class Url(val url: String) {

    /** The server sends the address as a plain string. */
    object UrlDeserializer : JsonDeserializer<Url> {
        override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): Url = Url(json.asString)
    }

    /**
     * Resolved against the web host of [hosts] (an absolute url keeps its own host), with a
     * `{locale}` placeholder filled with the locale's language; null when it cannot be resolved.
     */
    fun getUrl(hosts: HostConfig?, locale: Locale): HttpUrl? {
        // Every placeholder is replaced, so "/{locale}/help" with a German locale becomes
        // "/de/help".
        val path = url.replace("{locale}", locale.language)
        // Parsing succeeds only for an absolute http or https url; a relative path such as
        // "/de/help" goes on to be resolved against the WEB host.
        val resolved = path.toHttpUrlOrNull()
            ?: hosts?.occurrences_hosts?.WEB?.toHttpUrlOrNull()?.resolve(path)
            ?: return null
        return HttpUrl(resolved.host, resolved.toString())
    }
}
