/*
 * Returns the same CornerShape, built once from f and g, for every depth.
 */
package unnamed

class FixedShapeProvider(f: Float, g: Float) : ShapeProvider {
    val shape = CornerShape(f, g)
    override fun get(depth: Int): Shape = shape
}
