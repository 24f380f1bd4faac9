/*
 * Local name for Gson's tree-based JsonDeserializer callback interface.
 */
package unnamed

typealias JsonDeserializer<T> = com.google.gson.JsonDeserializer<T>
