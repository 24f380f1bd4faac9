/*
 * Reads whether the activity holds a permission, using Android's checks.
 */
package unnamed

import android.app.Activity
import android.content.pm.PackageManager

/**
 * Reads a permission's state for the activity; a refusal carries whether Android would still show
 * its prompt's rationale.
 */
class PermissionPrompt {

    fun stateOf(activity: Activity, permission: Permission): PermissionState2 =
        if (activity.checkSelfPermission(permission.manifestName) == PackageManager.PERMISSION_GRANTED) {
            PermissionState2.Granted
        } else {
            // The flag is Android's shouldShowRequestPermissionRationale: after a plain refusal it
            // is true, and it is false before the first ask or after the user chose not to be
            // asked again.
            PermissionState2.NotGranted(activity.shouldShowRequestPermissionRationale(permission.manifestName))
        }
}
