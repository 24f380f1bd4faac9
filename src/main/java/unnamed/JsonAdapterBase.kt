/*
 * Local name for Gson's TypeAdapter, its streaming read-and-write base class.
 */
package unnamed

typealias JsonAdapterBase<T> = com.google.gson.TypeAdapter<T>
