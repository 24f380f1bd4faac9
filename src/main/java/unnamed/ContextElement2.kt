/*
 * A Modifier2.Element whose lookup maps a Density and any value to any result.
 */
package unnamed

interface ContextElement2 : Modifier2.Element {
    fun lookup(density: Density, value: Any?): Any?
}
