package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.cOm6
import androidx.core.widget.NestedScrollView
import com.ixratia.coreandroid.viewstackcontroller.ViewStackFrameLayout
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.design.WheelyBigButtonView

internal open class ActionSheetView2<T>(
  val activity: cOm6,
  group: ViewGroup,
  val stateMapper: (ApplicationState) -> T?,
  val actionMapper: (T) -> ActionSheetState,
  val onDismiss: () -> Unit
) : SheetView(group, R.layout.action_sheet_main_layout) {

  val titleView: TextView = rootView.findViewById(R.id.action_sheet_title)
  val messageView: TextView = rootView.findViewById(R.id.action_sheet_message)
  val scrollView: NestedScrollView = rootView.findViewById(R.id.action_sheet_scroll)
  val scrollableContent: View = rootView.findViewById(R.id.action_sheet_scrollable_content)

  val secondaryButton: WheelyBigButtonView = rootView.findViewById(R.id.action_sheet_secondary_button)
  val primaryButton: WheelyBigButtonView = rootView.findViewById(R.id.action_sheet_primary_button)
  val specialButton: WheelyBigButtonView = rootView.findViewById(R.id.action_sheet_special_button)

  val buttonsContainer: View = rootView.findViewById(R.id.action_sheet_buttons_container)

  val customContent: ViewStackFrameLayout =
      rootView.findViewById(R.id.action_sheet_custom_content)

  // Mask 1 leaves the second argument at its default.
  val contentStack: ViewStack<StackEntry<out StackContent>> = ViewStackFrameLayout.createStack(
      customContent,
      null,
      { container, entry, _ -> entry.createView(activity, container) },
      1
  )

  var primaryJob: SheetAction? = null
  var secondaryJob: SheetAction? = null
  var specialJob: SheetAction? = null

  val largeSpacing = context.dpToPx(48.0f)
  val smallSpacing = context.dpToPx(32.0f)
  val headerPaddingTop = context.dimenPx(R.dimen.action_sheet_header_padding_top)

  var visible: Boolean = true
  var dismissJob: SheetAction? = null

  init {
    // A tap does nothing when the matching job is null.
    bindClick(primaryButton) { primaryJob?.let { it.perform() } }
    bindClick(secondaryButton) { secondaryJob?.perform() }
    bindClick(specialButton) { specialJob?.perform() }
  }

  override fun onAttach() {
    super.onAttach()

    // States that map to null emit nothing, and distinctUntilChanged stops the sheet re-rendering
    // for equal mapped values.
    val mappedStates = MdtApp.app.store.states
        .flatMap(StreamMapper { state: ApplicationState ->
          val mapped = stateMapper(state)
          val stream = if (mapped == null) null else StreamHooks.onAssembly(JustStream(mapped))
          stream ?: Stream.empty()
        }, false, Int.MAX_VALUE)
    val subscription = mappedStates
        .distinctUntilChanged()
        .subscribe(StateChangeConsumer(this, 5))
    // The subscription is kept in subscriptions together with this sheet.
    subscriptions.add(BoundSubscription(this, subscription))
  }

  override fun onBack() {
    cancelJobs()
    host.navigator.pop()
  }

  override fun onDetach() {
    cancelJobs()
    super.onDetach()
  }

  fun cancelJobs() {
    // The dismiss job runs if set; otherwise the secondary job; onDismiss runs only when neither
    // job is set.
    dismissJob?.let { it.perform() } ?: secondaryJob?.perform()
    ?: onDismiss()
  }

  fun setTextOnPreDraw(text: String) {
    val view: View = titleView
    // Before layout the view has no size, so line count is unknown; the update waits until the
    // next pre-draw.
    if (view.width <= 0 && view.height <= 0) {
      PreDrawRunner.add(view, DeferredTextUpdate(view, this, text))
    } else {
      view.width
      view.height
      titleView.text = text
      // Titles longer than two lines move to the message view, and the title is hidden.
      if (titleView.lineCount > 2) {
        messageView.text = text
        titleView.visibility = View.GONE
        messageView.visibility = View.VISIBLE
      } else {
        titleView.visibility = View.VISIBLE
        messageView.visibility = View.GONE
      }
    }
  }

  fun bindButton(
      button: WheelyBigButtonView,
      buttonState: ButtonState
  ) {
    with(buttonState) {
      button.setText(title)
      button.setEnabled(enabled)
      button.setProgress(progress)
      // A null appearance keeps the button's current look.
      appearance?.let(button::setAppearance)
    }
  }
}
