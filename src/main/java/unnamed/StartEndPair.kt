/*
 * Stores start and end; the other two constructor arguments are not kept.
 */
package unnamed

class StartEndPair(
    notEmpty: Boolean,
    val start: Int,
    nonWhitespaceIndex: Int,
    val end: Int
)
