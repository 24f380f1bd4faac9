/*
 * Declares one lookup from an integer depth to a Shape; each implementation chooses the mapping.
 */
package unnamed

/**
 * Gives the shape for a given depth.
 */
interface ShapeProvider {
    fun get(depth: Int): Shape
}
