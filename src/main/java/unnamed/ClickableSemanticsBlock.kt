/*
 * Fills a semantics SettingWriter for a clickable element: an optional role, a labeled click
 * action, a labeled long-click action only when one is given, and a Disabled marker.
 */
package unnamed

class ClickableSemanticsBlock(
  private val role: SemanticsRole?,
  private val label: String,
  private val onLongClick: (() -> Unit)?,
  private val longClickLabel: String,
  private val enabled: Boolean,
  private val onClick: () -> Unit
) : Function1<SettingWriter, Unit> {
  override fun invoke(receiver: SettingWriter) {
    role?.let { SemanticsSetters.setRole(receiver, it.value) }
    val clickAction = ClickActionAdapter(onClick)
    receiver.put(SemanticsActionKeys.OnClick, LabeledAction(label, clickAction))
    onLongClick?.let {
      receiver.put(SemanticsActionKeys.OnLongClick, LabeledAction(longClickLabel, LongClickActionAdapter(it)))
    }
    // Disabled is written only when enabled is false; enabled elements get no entry.
    if (!enabled) {
      receiver.put(SemanticsPropertyKeys.Disabled, Unit)
    }
  }
}
