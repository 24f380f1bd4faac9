/*
 * Stores each measured layout size into a mutable IntSize state.
 */
package unnamed

class SizeStateUpdater(val sizeState: MutableState<IntSize>) : Function1<LayoutSize, Unit> {

    override fun invoke(size: LayoutSize) {
        // The size is packed into a single value before being wrapped in IntSize.
        val packedSize = SizeUtils.pack(size)
        sizeState.value = IntSize(packedSize)
    }
}
