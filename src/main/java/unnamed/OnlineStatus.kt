/*
 * Two-state online flag; ONLINE has ordinal 0, OFFLINE 1.
 */
package unnamed

enum class OnlineStatus {
    ONLINE,
    OFFLINE
}
