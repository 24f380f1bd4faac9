/*
 * Sets the package's default shape to the medium entry of DefaultShapes.
 */
package unnamed

val defaultShape = DefaultShapes.medium
