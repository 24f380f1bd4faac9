package unnamed

/**
 * Connection of an order chat channel.
 */
enum class ConnectionStatus {
    OFFLINE
}
