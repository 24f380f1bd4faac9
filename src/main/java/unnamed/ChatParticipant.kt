/*
 * A member exposes only an id, and that id may be null.
 */
package unnamed

/**
 * A member of a chat, by its id.
 */
interface ChatParticipant {
    val id: String?
}
