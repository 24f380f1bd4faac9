/*
 * Runs one composition pass for a slot: flags the host's root node as composing, wraps the slot's
 * content, reuses or creates the slot's composition over the container, sets the content, then
 * clears the flag.
 */
package unnamed

import android.view.ViewGroup

internal class CompositionInvoker(
  private val host: SubcompositionState,
  private val slot: SubcompositionState.SlotState,
  private val container: UiNode
) : Function0<Unit> {

  override fun invoke() {
    val root = host.rootNode()
    root.isComposing = true
    val context = slot.content
    var composition = slot.composition
    val parent = host.parentContext ?: error("parent composition reference not set")

    val content = composableLambda(-985539783, true, SlotContent(context))

    // a disposed or missing composition is replaced by a fresh one attached to the container
    if (composition == null || composition.isDisposed()) {
      val layoutParams: ViewGroup.LayoutParams = androidx.compose.ui.platform.coM8.F
      composition = createComposition(NodeApplier(container), parent)
    }
    composition.setContent(content)
    // Stored back on the slot so the next call reuses it while it stays undisposed.
    slot.composition = composition
    root.isComposing = false
  }
}
