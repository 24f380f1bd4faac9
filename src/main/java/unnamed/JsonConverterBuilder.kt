/*
 * Local name for GsonBuilder, which configures and then creates Gson instances.
 */
package unnamed

typealias JsonConverterBuilder = com.google.gson.GsonBuilder
