/*
 * A single concurrent map of flags by name. flags(), getFlags() and all() all return that same
 * map, typed as read-only, not a copy.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Feature switches by name; a name that was never set reads as null, so `== true` tests read it
 * as off.
 */
object FeatureFlags {
    @get:JvmName("flagMap")
    val flags: MutableMap<String, Boolean> = ConcurrentHashMap()

    fun flags(): Map<String, Boolean> = flags

    fun getFlags(): Map<String, Boolean> = flags

    fun all(): Map<String, Boolean> = flags
}
