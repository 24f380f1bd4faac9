/*
 * Callback for vertical scroll deltas in pixels, with the part the user made.
 */
package unnamed

/** Hears a list's scrolling: each move, and the part of it the user made (0 for layout changes). */
interface ScrollCallbacks {
    fun onScrolled(dy: Int, stableDy: Int)
}
