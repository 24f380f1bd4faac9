/*
 * Local name for Gson's tree-based JsonSerializer callback interface.
 */
package unnamed

typealias JsonSerializer<T> = com.google.gson.JsonSerializer<T>
