/*
 * Idle is its only case, so a when over it needs just one branch.
 */
package unnamed

/**
 * State of the chat's message input.
 */
sealed class InputState {
    object Idle : InputState()
}
