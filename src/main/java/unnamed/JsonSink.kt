/*
 * Local name for Gson's streaming JsonWriter, which writes tokens one at a time.
 */
package unnamed

typealias JsonSink = com.google.gson.stream.JsonWriter
