/*
 * Local name for Gson's SerializedName annotation, which sets a field's JSON key.
 */
package unnamed

typealias JsonName = com.google.gson.annotations.SerializedName
