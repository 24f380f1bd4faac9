/*
 * Shows an action sheet that follows the application store: on attach it maps each store state
 * through stateMapper, drops null results and equal repeats, and renders the model that
 * actionMapper builds. Each render stores the actions of the three buttons, which taps dispatch
 * through runJob. The jobHandled flag ties runJob, onBack and onDetach together, so leaving after
 * a job or a back press does not also run cancelJobs.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import com.ixratia.coreandroid.viewstackcontroller.ViewStackFrameLayout
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.design.WheelyBigButtonView

/**
 * T is the slice of state this sheet shows; a null from stateMapper means nothing is rendered for
 * that state.
 */
internal open class ActionSheetView2<T : Any>(
  val activity: AppCompatActivity,
  group: ViewGroup,
  val stateMapper: (ApplicationState) -> T?,
  val actionMapper: (T) -> ActionSheetModel,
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

  // The content holder of the model's options factory, bound while the sheet is attached.
  val contentStack: StateHandler<ViewHolderFactory> = customContent.setStack { container, entry, _ ->
      entry.create(activity, container)
  }

  // The provider whose own content view is shown in customContent.
  var contentProvider: ActionSheetProvider<*>? = null

  /**
   * Actions from the last render; each is null when its button is hidden, so a tap on that button
   * does nothing.
   */
  var primaryJob: Action? = null
  var secondaryJob: Action? = null
  var specialJob: Action? = null

  val largeSpacing = context.dpToPx(48)
  val smallSpacing = context.dpToPx(32)
  val headerPaddingTop = context.resources.getDimensionPixelSize(R.dimen.action_sheet_header_padding_top)

  var visible: Boolean = true
  var dismissJob: Action? = null

  // Set once a job or the cancel logic has run for this attachment, so detaching does not run it again.
  private var jobHandled: Boolean = false

  init {
    bindClick(primaryButton) { primaryJob?.let(::runJob) }
    bindClick(secondaryButton) { secondaryJob?.let(::runJob) }
    bindClick(specialButton) { specialJob?.let(::runJob) }
  }

  // A tapped button's job runs, then its sheet closes, unless the job put another sheet in its place;
  // a permission request's sheet waits for Android's answer (PermissionRequestItem).
  private fun runJob(job: Action) {
    // The mapped state is compared before and after the dispatch; if the two are still equal, the
    // job did not replace this sheet, so it is closed. A null mapping sends no close.
    val shown = stateMapper(GroundApp.instance.store.state)
    // Set before dispatching so that, should the dispatch detach this sheet, onDetach does not
    // also run cancelJobs.
    jobHandled = true
    ActionDispatcher.dispatch(job)
    if (job !is PermissionAction && shown != null && stateMapper(GroundApp.instance.store.state) == shown) {
      ActionDispatcher.dispatch(ActionSheetAction.CloseActionSheet)
    }
  }

  override fun onAttach() {
    super.onAttach()
    jobHandled = false

    // Each state becomes a one-item stream of its mapped value, or an empty stream when the
    // mapping is null.
    val mappedStates = GroundApp.instance.store.stateFlow
        .flatMap({ state: ApplicationState ->
          val mapped = stateMapper(state)
          val stream = if (mapped == null) null else StreamHooks.onAssembly(JustStream(mapped))
          stream ?: Stream.empty<T>()
        }, false, Int.MAX_VALUE)
    // Equal consecutive values are dropped, so render runs only when the shown value changes.
    val subscription = mappedStates
        .distinctUntilChanged()
        .subscribe { render(it) }
    subscriptions.add(subscription)
  }

  /**
   * Cancels first, then marks the job handled, so the detach that dismiss causes does not cancel a
   * second time.
   */
  override fun onBack() {
    cancelJobs()
    jobHandled = true
    dismiss()
  }

  override fun onDetach() {
    if (!jobHandled) cancelJobs()
    super.onDetach()
  }

  /**
   * Dispatches dismissJob if it is set; the elvis chain moves on to secondaryJob and then to
   * onDismiss only when the step before yields null, which a missing job does.
   */
  fun cancelJobs() {
    dismissJob?.let { ActionDispatcher.dispatch(it) } ?: secondaryJob?.let(ActionDispatcher::dispatch)
    ?: onDismiss()
  }

  fun setTextOnPreDraw(text: String) {
    val view: View = titleView
    // A title with no size yet cannot report a line count, so the update waits in PreDrawRunner as
    // a DeferredTextUpdate.
    if (view.width <= 0 && view.height <= 0) {
      PreDrawRunner.add(view, DeferredTextUpdate(view, this, text))
    } else {
      view.width
      view.height
      titleView.text = text
      // Text over two lines moves to the message view; for example, a title that wraps to three
      // lines is shown as the message instead.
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
      buttonState: ActionSheetButton
  ) {
    with(buttonState) {
      button.setText(text)
      appearance?.let(button::setAppearance)
    }
  }

  /**
   * Shows the model of a mapped state: the header texts, each button with the action its tap
   * dispatches (a button without one is hidden), and the provider's own content view.
   */
  fun render(state: T) {
    val model = actionMapper(state)
    scrollableContent.setPadding(
        scrollableContent.paddingLeft, if (model.showHeader) headerPaddingTop else 0, scrollableContent.paddingRight, 0
    )
    titleView.visibility = if (model.showHeader) View.VISIBLE else View.GONE
    messageView.visibility = if (model.showHeader) View.VISIBLE else View.GONE
    if (model.showHeader) {
      val title = model.title
      val message = model.message
      // Both texts are shown only when both are non-empty; otherwise the one non-empty text is
      // shown alone.
      if (!title.isNullOrEmpty() && !message.isNullOrEmpty()) {
        titleView.text = title
        messageView.text = message
      } else if (!title.isNullOrEmpty()) {
        setTextOnPreDraw(title)
      } else if (!message.isNullOrEmpty()) {
        setTextOnPreDraw(message)
      } else {
        titleView.visibility = View.GONE
        messageView.visibility = View.GONE
      }
    }
    // primaryButton wins over confirmButton, and secondaryButton wins over dividerAbove, when both
    // are set.
    val primary = model.primaryButton ?: model.confirmButton
    val secondary = model.secondaryButton ?: model.dividerAbove
    primaryJob = showButton(primaryButton, primary)
    secondaryJob = showButton(secondaryButton, secondary)
    specialJob = showButton(specialButton, model.tertiaryButton)
    // Applied only when non-null and different from the current entry; a null factory leaves the
    // current content in place.
    model.optionsViewHolderFactory?.takeIf { it != contentStack.current() }?.let { contentStack.apply(it, null) }
    // The custom view is rebuilt only when the provider changes; a null provider just clears it.
    if (model.factory != contentProvider) {
      customContent.removeAllViews()
      model.factory?.let { customContent.addView(it.createView(activity, customContent)) }
      contentProvider = model.factory
    }
  }

  /**
   * Hides the button for a null state, and the action returned is then null as well.
   */
  private fun showButton(button: WheelyBigButtonView, buttonState: ActionSheetButton?): Action? {
    button.visibility = if (buttonState != null) View.VISIBLE else View.GONE
    buttonState?.let { bindButton(button, it) }
    return buttonState?.action
  }
}
