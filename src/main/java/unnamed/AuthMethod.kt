package unnamed

/**
 * How a driver proved the phone number is theirs.
 */
enum class AuthMethod { Pin }
