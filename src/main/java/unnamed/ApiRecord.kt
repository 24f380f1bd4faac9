package unnamed

import com.google.gson.JsonObject

/** A server record: its id, its variant (the record's "type") and its attributes as sent. */
data class ApiRecord(val id: String, val variant: Variant, val attributes: JsonObject) {

    data class Variant(val name: String)
}
