/*
 * Local name for Gson's streaming JsonReader, which reads tokens one at a time.
 */
package unnamed

typealias JsonSource = com.google.gson.stream.JsonReader
