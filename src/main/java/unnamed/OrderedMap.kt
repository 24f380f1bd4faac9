/*
 * Gives Gson's insertion-ordered LinkedTreeMap a shorter name; the alias adds no behaviour.
 */
package unnamed

typealias OrderedMap<K, V> = com.google.gson.internal.LinkedTreeMap<K, V>
