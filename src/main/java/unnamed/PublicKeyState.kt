/*
 * Holds an optional public key and its load status, which is Idle by default.
 */
package unnamed

data class PublicKeyState(
    val publicKey: String? = null,
    val status: PublicKeyStatus = PublicKeyStatus.Idle
) {

    /**
     * Only the first 15 characters are printed, always followed by "...", even for shorter keys; a
     * null key prints null.
     */
    override fun toString(): String =
        "PublicKeyState(publicKey=${
            publicKey?.let {
                it.take(15) + "..."
            }
        }, status=$status)"
}
