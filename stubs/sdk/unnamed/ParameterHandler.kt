// Stand-in for Firebase Remote Config's parameter reader over the activated and default values.
package unnamed

import android.util.Log
import java.util.regex.Pattern

class ParameterHandler(val activatedCache: ConfigCache, val defaultsCache: ConfigCache) {

    /** No personalization listeners are registered in this stand-in. */
    fun callListeners(key: String, container: ConfigContainer?) = Unit

    companion object {
        val TRUE_REGEX: Pattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE)
        val FALSE_REGEX: Pattern = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE)

        fun getContainer(cache: ConfigCache): ConfigContainer? = cache.container

        fun getCachedString(cache: ConfigCache, key: String): String? =
            getContainer(cache)?.configs?.takeIf { it.has(key) }?.optString(key)

        fun logTypeMismatch(key: String, type: String) {
            Log.w("FirebaseRemoteConfig", "No value of type '$type' exists for parameter key '$key'.")
        }
    }
}
