/*
 * Lists the four alignment values, with MIXED alongside LEFT, CENTER and RIGHT.
 */
package unnamed

enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT,
    MIXED
}
