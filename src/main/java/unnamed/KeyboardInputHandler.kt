/*
 * Forwards input events to its TextInputService: edit commands and editor actions go to the
 * service's handlers, and key events go straight to its base input connection.
 */
package unnamed

import android.view.KeyEvent

internal class KeyboardInputHandler(
    val owner: TextInputService
) : InputEventCallback {
    override fun onEditCommands(editCommands: List<EditCommand>) = owner.onEditCommand(editCommands)
    override fun onSendKeyEvent(event: KeyEvent) {
        val inputConnection = owner.baseInputConnection.value
        inputConnection.sendKeyEvent(event)
    }

    override fun onEditorAction(actionCode: Int) = owner.onImeAction(ImeAction(actionCode))
}
