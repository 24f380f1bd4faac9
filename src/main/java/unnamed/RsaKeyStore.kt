/*
 * Keeps RSA private keys as strings in encrypted shared preferences, keyed by alias. It also holds
 * a backup manager, a shared SecureRandom, and a storage key made from a fixed prefix and the user
 * id. init must run first: until it succeeds, preferences stays null, so loads return null and
 * stores return false. toPem wraps a public key's encoded bytes in PEM-style header and footer
 * lines.
 */
package unnamed

import android.app.backup.BackupManager
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.RSAPrivateCrtKey

internal object RsaKeyStore {

    /**
     * Null before init runs, and also after init if creating the encrypted preferences failed.
     */
    var preferences: SharedPreferences? = null
    var backupManager: BackupManager? = null

    @Suppress("SpellCheckingInspection")
    lateinit var userId: String

    val random = SecureRandom()

    fun loadPrivateKey(alias: String): RSAPrivateCrtKey? {
        // A missing alias or missing preferences returns null without calling the codec.
        val value = preferences?.getString(alias, null) ?: return null
        return RsaKeyCodec.decode(value)
    }

    fun storePrivateKey(alias: String, key: RSAPrivateCrtKey): Boolean {
        val prefs = preferences ?: return false
        val encoded = RsaKeyCodec.encode(key)

        // apply writes to disk asynchronously, so true means the edit was queued, not that it was
        // persisted.
        prefs.edit().putString(alias, encoded).apply()

        return true
    }

    fun getStorageKey(): String {
        val storageKey = "RSA_KEY"

        return StringHelper.concat(storageKey, userId)
    }

    @Suppress("TooGenericExceptionCaught")
    fun init(context: Context) {
        val applicationContext = context.applicationContext
        // Any failure while creating the master key or the encrypted preferences is reported and
        // becomes null instead of being thrown.
        preferences = runCatching {
            val key = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            EncryptedSharedPreferences.create(
                "rsa_storage",
                key,
                applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }.onFailure(ErrorReporter::error).getOrNull()

        // The backup manager is created even when the preferences could not be.
        backupManager = BackupManager(applicationContext)
    }

    fun toPem(key: PublicKey): String {
        val pemPrefix = "-----BEGIN RSA PUBLIC KEY-----"
        val pemSuffix = "-----END RSA PUBLIC KEY-----"
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the body spans
        // several lines before the suffix.
        val keyBase64 = Base64.encodeToString(key.encoded, Base64.DEFAULT)
        return "$pemPrefix\n$keyBase64\n$pemSuffix\n"
    }
}
