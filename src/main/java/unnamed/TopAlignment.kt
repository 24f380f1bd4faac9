/*
 * Three positions along the top edge: left, right and middle.
 */
package unnamed

enum class TopAlignment {
    TopLeft, TopRight, TopMiddle
}
