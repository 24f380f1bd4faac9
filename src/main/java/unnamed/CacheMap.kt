/*
 * Names java.util.HashMap as CacheMap; key and value types pass through unchanged.
 */
package unnamed

typealias CacheMap<K, V> = java.util.HashMap<K, V>
