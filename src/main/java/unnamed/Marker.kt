/*
 * Implementers report whether they are empty, and return themselves through self, typed as Marker.
 */
package unnamed

/**
 * A scope marker that tells whether it is empty and hands back itself.
 */
interface Marker {
    fun isEmpty(): Boolean

    fun self(): Marker
}
