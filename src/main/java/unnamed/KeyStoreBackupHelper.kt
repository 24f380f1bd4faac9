package unnamed

import android.app.backup.SharedPreferencesBackupHelper
import android.content.Context

/** Backs up the preferences file in which RsaKeyStore keeps the driver's private keys. */
class KeyStoreBackupHelper(context: Context) : SharedPreferencesBackupHelper(context, "rsa_storage")
