/*
 * Compose modifier element that receives key events through onAction.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent as ActionEvent

interface ActionHandler : Modifier.Element {
    fun onAction(action: ActionEvent)
}
