/*
 * Local name for Gson's JsonObject, the object node of its JSON tree.
 */
package unnamed

typealias JsonObject = com.google.gson.JsonObject
