package unnamed

/**
 * A shape that a [ShapeProvider] hands out.
 */
interface Shape
