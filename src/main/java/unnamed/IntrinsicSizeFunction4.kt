package unnamed

/**
 * Runs intrinsicSizeFor on its receiver with the given size.
 */
internal val intrinsicSizeMeasure: IntrinsicSizeSource.(Int) -> Int = { size -> intrinsicSizeFor(size) }
