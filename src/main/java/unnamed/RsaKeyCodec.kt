/*
 * Turns RSA private keys into Base64 text and back.
 */
package unnamed

import java.security.KeyFactory
import java.security.interfaces.RSAPrivateCrtKey
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64

/**
 * Private keys as text for preferences: Base64 of their PKCS#8 encoding.
 */
object RsaKeyCodec {
    fun encode(key: RSAPrivateCrtKey): String = Base64.getEncoder().encodeToString(key.encoded)

    /**
     * Bad Base64 or bad key bytes throw rather than return null; null comes only when the decoded
     * key is not in CRT form.
     */
    fun decode(value: String): RSAPrivateCrtKey? =
        KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(value))) as? RSAPrivateCrtKey
}
