package unnamed

/**
 * A shape with the given corner size and corner smoothing.
 */
data class CornerShape(val size: Float, val smoothing: Float) : Shape
