/*
 * A function of two arguments, of types A and B, that returns R.
 */
package unnamed

typealias BinaryFunction<A, B, R> = (A, B) -> R
