/*
 * @Volatile makes a token written on one thread visible to readers on others.
 */
package unnamed

/** The two tokens the MDT session holds while the service runs; the service clears both when it stops. */
class TokenPair {
    @Volatile
    var first: String? = null

    @Volatile
    var second: String? = null
}
