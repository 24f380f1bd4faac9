package com.ixratia.groundio.android

import android.app.backup.BackupAgentHelper

import unnamed.KeyStoreBackupHelper

/**
 * Backup agent that registers the key store backup helper.
 */
class MdtBackupAgent : BackupAgentHelper() {
    override fun onCreate() {
        super.onCreate()

        // The key "jks" names this helper's data in the backup set, so changing it leaves earlier
        // backups unmatched on restore.
        addHelper("jks", KeyStoreBackupHelper(this))
    }
}
