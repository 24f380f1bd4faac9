/*
 * A modifier element that receives Long timestamps through onTimestamp.
 */
package unnamed

interface FrameCallback : Modifier2.Element {
    fun onTimestamp(timestamp: Long)
}
