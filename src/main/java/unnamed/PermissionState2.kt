/*
 * Permission outcome: granted, or not granted with a rationale flag.
 */
package unnamed

sealed class PermissionState2 {

  object Granted : PermissionState2()

  data class NotGranted(val showRationale: Boolean) : PermissionState2()

  override fun toString() = DialogManager.describe(javaClass)
}
