/*
 * Local name for Gson's JsonArray, the array node of its JSON tree.
 */
package unnamed

typealias JsonArray = com.google.gson.JsonArray
