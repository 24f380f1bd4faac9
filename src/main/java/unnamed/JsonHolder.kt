/*
 * Wraps one default-configured Gson. mapper returns the holder itself, and malformed JSON makes
 * readFromJsonString throw Gson's syntax exception.
 */
package unnamed

/**
 * The app's JSON reader for values saved as strings, such as the checks runtime config.
 */
object JsonHolder {
    private val gson = JsonConverterBuilder().create()

    val mapper: JsonHolder get() = this

    fun <T> readFromJsonString(json: String, type: Class<T>): T = gson.fromJson(json, type)
}
