/*
 * Defines a top-level Float scale value of 2 for the package.
 */
package unnamed

val defaultScale = 2f
