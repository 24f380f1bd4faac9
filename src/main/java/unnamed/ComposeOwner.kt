/*
 * Declares what an owner of a Compose layout tree must provide: shared services such as density,
 * focus, clipboard, text input, autofill and a shared draw scope, and calls to register, change,
 * measure, lay out and remove layout nodes. It also converts positions between screen and local
 * coordinates, both given as Long values. Clipboard, autofill tree, autofill and snapshot observer
 * are nullable, so callers must handle their absence.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeView

interface ComposeOwner {

    val density: Density
    val layoutDirection: LayoutDirection
    val textInputService: SessionHolder
    val fontLoader: Font.FontLoader

    val focusManager: FocusManager
    val clipboardManager: ClipboardManager?
    val autofillTree: AutofillTree?
    val hapticFeedBack: HapticFeedback
    val windowInfo: WindowInfo
    val pointerIconService: PointerIconService
    val autofill: Autofill?
    val accessibilityManager: AccessibilityManager
    val viewConfiguration: MeasurementSource
    val textToolbar: ActionModeController
    val snapshotObserver: SnapshotObserver?
    var showLayoutBounds: kotlin.Boolean
    val inputModeManager: Countable
    val sharedDrawScope: SharedDrawScope

    fun setContent(content: (Canvas) -> Unit, parent: () -> Unit): Canvas2
    fun requestLayoutNode(layoutNode: LayoutNode)
    fun onLayoutNodeChanged(layoutNode: LayoutNode)
    fun measureLayoutNode(layoutNode: LayoutNode)
    fun measureAndLayout()
    fun registerLayoutNode(layoutNode: LayoutNode)
    fun unregisterLayoutNode(layoutNode: LayoutNode)
    fun removeLayoutNode(layoutNode: LayoutNode)
    fun requestFocus(): kotlin.Boolean
    fun calculateLocalPosition(positionInScreen: Long): Long
    fun calculateScreenPosition(localPosition: Long): Long

    /**
     * The cast means only an AndroidComposeView may be passed here; any other ComposeOwner
     * implementation throws ClassCastException.
     */
    object Defaults {
        // Measures and lays out the owner's view, sending pointer updates unless told otherwise.
        @JvmStatic
        fun measureAndLayout(owner: ComposeOwner, sendPointerUpdate: kotlin.Boolean = true) {
            (owner as AndroidComposeView).measureAndLayout(sendPointerUpdate)
        }
    }
}
