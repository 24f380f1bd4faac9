/*
 * Declares the three outcomes a confirmation prompt reports: cancel, dismiss, confirm.
 */
package unnamed

interface ConfirmationCallbacks {
  fun onCancel()

  fun onDismiss()

  fun onConfirm()
}
