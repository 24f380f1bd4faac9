package unnamed

import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.security.interfaces.RSAPrivateCrtKey
import java.security.spec.RSAPublicKeySpec
import java.util.concurrent.Callable

class KeystoreKeyProvider(
    val driverId: String
) : Callable<String?> {

    override fun call(): String? {
        // Initialise the RSA key keeper with the provided driverId
        RsaKeyStore.userId = driverId

        // Try retrieving the existing private key from the keystore
        val existingPrivateKey: RSAPrivateCrtKey? = loadKeyPairFromCacheOrStorage()

        // A present private key is enough to rebuild its public key, so no public key needs to be
        // stored.
        val publicKey = createPublicKeyFromPrivateKey(existingPrivateKey)
        // Fallback to generating a new key pair if no public key could be encoded
        return publicKey?.let { RsaKeyStore.toPem(it) } ?: generateNewKeyPair()
    }

    private fun loadKeyPairFromCacheOrStorage(): RSAPrivateCrtKey? {
        // Any failure while loading, including a missing key, becomes null so the caller generates
        // a new pair instead of throwing.
        return runCatching {
            // The following may return null if the key was never persisted
            RsaKeyStore.loadPrivateKey(RsaKeyStore.getStorageKey())
                ?: error("no key in keystore")
        }.getOrNull()
    }

    private fun createPublicKeyFromPrivateKey(key: RSAPrivateCrtKey?): PublicKey? {
        return key?.let {
            val publicKeySpec = RSAPublicKeySpec(it.modulus, it.publicExponent)
            KeyFactory
                .getInstance("RSA")
                .generatePublic(publicKeySpec)
        }
    }

    private fun generateNewKeyPair(): String? {
        val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply {
            // The pair is 4096-bit RSA, drawn from the shared random source of RsaKeyStore.
            initialize(4096, RsaKeyStore.random)
        }.generateKeyPair()

        val storageKey = RsaKeyStore.getStorageKey()

        // We only want to back up if we manage to save the private key locally
        val privateKeySaved = RsaKeyStore.storePrivateKey(
            storageKey,
            keyPair.private as RSAPrivateCrtKey
        )

        // On a failed save this returns an empty string, not null, and skips the backup
        // notification.
        if (!privateKeySaved) {
            // storing the private key failed, abort
            return ""
        }
        // The backup is notified only after the private key is saved locally.
        RsaKeyStore.backupManager?.dataChanged()

        return RsaKeyStore.toPem(keyPair.public)
    }
}
