/*
 * Adapts a no-argument ks2 supplier to a function of ei0, ignoring the receiver and calling the
 * supplier anew on each invoke.
 */
package unnamed

internal class MagnifierSizeProvider(private val sizeProvider: () -> ks2) :
        (ei0) -> ks2 {
    override fun invoke(receiver: ei0): ks2 = sizeProvider()
}
