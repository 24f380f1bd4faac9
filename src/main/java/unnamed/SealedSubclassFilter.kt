/*
 * Holds a predicate that accepts only ChatMessage values and rejects null.
 */
package unnamed

private val SealedSubclassFilter =
        { message: Any?-> message is ChatMessage }
