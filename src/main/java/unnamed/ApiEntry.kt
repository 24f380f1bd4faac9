package unnamed

import com.google.gson.JsonElement

/** A server entry kept as the JSON it came in. */
data class ApiEntry(val json: JsonElement)
