/*
 * Holds two parallel arrays, positions and characters, both of length zero.
 */
package unnamed

/**
 * A hidden text (the attestation API key) kept as its characters and their positions; it stays
 * hidden here, so both are empty.
 */
object ScrambledText {
    val positions: IntArray = IntArray(0)
    val chars: CharArray = CharArray(0)
}
