/*
 * Offsets each kind from a fixed base, so kind 1 gives 0x4001.
 */
package unnamed

/** The request codes of the activities started for a result: 1 the camera, 2 the gallery. */
object RequestCodes {
    fun get(kind: Int): Int = 0x4000 + kind
}
