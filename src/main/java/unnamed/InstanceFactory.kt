/*
 * Local name for ObjectConstructor, which comes from Gson's internal package rather than its
 * public API.
 */
package unnamed

typealias InstanceFactory<T> = com.google.gson.internal.ObjectConstructor<T>
