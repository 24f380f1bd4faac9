/*
 * Lists two public-key states, Initial and Idle, in this declaration order.
 */
package unnamed

enum class PublicKeyStatus {
    Initial,
    Idle
}
