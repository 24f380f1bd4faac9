/*
 * Shows the current order's purchase receipts in a three-column grid, with progress, error and
 * empty states and buttons for adding parking and errand purchases. A selector picks the receipts
 * sub-state and the current ride from the store state, and the render step builds a
 * ReceiptsViewModel that drives the adapter and each view's visibility, enabled flag, click
 * handler and alpha. A ReceiptsLoader is tied to the store only between onStart and onStop, and
 * each bind dispatches a fetch of extra charges.
 */
package unnamed

import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesStateAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.receipts.ReceiptsAction
import com.ixratia.groundio.design.WheelyProgressNotificationView
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import io.reactivex.rxjava3.schedulers.Schedulers

class ReceiptsView(
  containerView: ViewGroup
) : LayoutHolder(containerView, R.layout.view_receipts, null), StoreBindingHost
{
  private val progressView = view.findViewById<WheelyProgressNotificationView>(R.id.receipts_progress)
  private val loadingFailedView = view.findViewById<View>(R.id.receipts_loading_failed)
  private val emptyView = view.findViewById<View>(R.id.receipts_no_receipts)
  private val addParkingView = view.findViewById<View>(R.id.receipts_add_parking)
  private val addPurchaseView = view.findViewById<View>(R.id.receipts_add_purchase)
  private val adapter = DiffListAdapter<BaseViewHolder>(hasStableIds = false)
    .apply {
      // A receipt tap opens its full view; a limit-message tap dispatches pendingAction only after
      // the support phone selector has set it, and does nothing before that.
      onItemClick = { item, _ ->
        when (item) {
          is ReceiptItem -> ActionDispatcher.dispatch(PurchasesStateAction.OpenFullView(item.receipt))
          is LimitMessageItem -> pendingAction?.let { action -> ActionDispatcher.dispatch(action) }
          else -> Unit
        }
      }
    }
  private val priceCalculator = PriceCalculator(context)
  // Assigned in init from the screen width and passed to every ReceiptItem so that three receipts
  // fit in one row.
  private val itemWidth: Float

  private var pendingAction: Action? = null

  init {
    val receiptsList = view.findViewById<RecyclerView>(R.id.receipts_list)
    val ridesTryAgain = view.findViewById<TextView>(R.id.receipts_try_again)
    val actionsContainer = view.findViewById<View>(R.id.receipts_actions_container)

    WindowInsetsHelper.prepare(view)

    // The loader fetches through a receiptsApi supplier on the IO scheduler and turns failures
    // into text with errorMessage.
    val actionController = ReceiptsLoader(
      dataSource = ReceiptsDataSource(context, { ServiceLocator.receiptsApi }, { Schedulers.io() }),
      errorMapper = {
        errorMessage(it)
      }
    )

    // The loader gets ReceiptsScreenAction only while the view is started: onStart subscribes and
    // initializes it, and onStop disposes it and removes it from the store.
    lifecycle.addListener(
      object : ViewLifecycle.Listener {
        override fun onStart() {
          GroundApp.instance.store.subscribe<ReceiptsScreenAction>(actionController)
          actionController.initialize()
        }

        override fun onStop() {
          val store = GroundApp.instance.store
          actionController.dispose()
          store -= actionController
        }

        override fun onDestroy() {}
      }
    )

    // Codes matched against extra-charge types and ride options to find the parking type, the
    // errand type and the assistant option.
    val parkingPurchased = "parking"
    val errandPurchased = "errand"
    val assistantPurchased = "assistant"

    // The selector returns null unless the modal shows the purchases receipts sub-state and a
    // current ride exists.
    observeState(
      { state ->
        val receipts = (StateSelectors.currentOrderModalState(state) as? CurrentOrderModalState.Purchases)?.subState as? PurchasesState.Receipts
        val ride = StateSelectors.currentRide(state)
        if (receipts != null && ride != null) Pair(receipts, ride) else null
      },
      { (state, ride) ->
        val addParkingAction = state.extrachargeTypes.find { it.type == parkingPurchased }
          ?.let { PurchasesStateAction.AddPurchase(it) }
        val addPurchaseAction = state.extrachargeTypes.find { it.type == errandPurchased }
          ?.let { PurchasesStateAction.AddPurchase(it) }
        // The empty state appears only after a load that ended without error and with no extra
        // charges.
        val showNoReceipts = !state.isError && !state.isLoading && state.extracharges.isEmpty()
        // While loading or failed, the parking button stays visible but has no action, so it is
        // disabled; otherwise it shows only if a parking type exists. Example: loading with no
        // parking type gives visible and disabled.
        val addParkingButton = ReceiptsViewModel.ButtonViewModel(
          action = addParkingAction.takeIf { !state.isError && !state.isLoading },
          isVisible = state.isError || state.isLoading || addParkingAction != null,
          alpha = priceCalculator.calculatePrice(state, addParkingAction != null)
        )
        val addPurchaseButton = ReceiptsViewModel.ButtonViewModel(
          action = addPurchaseAction.takeIf { !state.isError && !state.isLoading },
          // While loading or failed, the button follows the ride's assistant option
          isVisible = if (!state.isError && !state.isLoading) {
            addPurchaseAction != null
          } else {
            ride.options?.find { it == assistantPurchased } != null
          },
          alpha = priceCalculator.calculatePrice(state, addPurchaseAction != null)
        )
        // The currency code falls back to an empty string when the ride has none, and progress
        // hides once an error is set even if loading is still true.
        val viewState = ReceiptsViewModel(
          receipts = priceCalculator.createReceipts(state, currencyCode = ride.currency_code ?: ""),
          limitMessage = priceCalculator.checkLimit(state, currencyCode = ride.currency_code ?: ""),
          showProgress = !state.isError && state.isLoading,
          showError = state.isError,
          showNoReceipts = showNoReceipts,
          addParkingButton = addParkingButton,
          addPurchaseButton = addPurchaseButton
        )

        // When there is a limit message, it is prepended as the first grid item, ahead of the
        // receipts.
        adapter.submitList(
          viewState.receipts.map { ReceiptItem(it, GroundApp.instance.coreComponent.imageLoader, itemWidth) }
            .let { items -> viewState.limitMessage?.let { listOf(LimitMessageItem(it)) + items } ?: items }
        )

        loadingFailedView.visibility = viewState.showError.toVisibility()
        progressView.visibility = viewState.showProgress.toVisibility()
        emptyView.visibility = viewState.showNoReceipts.toVisibility()

        addParkingView.apply {
          visibility = viewState.addParkingButton.isVisible.toVisibility()
          isEnabled = viewState.addParkingButton.action != null
          // Listeners are rebuilt on each render, so a click dispatches the action from the latest
          // view model.
          onClick(addParkingClickListener(viewState))
          alpha = viewState.addParkingButton.alpha
        }

        addPurchaseView.apply {
          visibility = viewState.addPurchaseButton.isVisible.toVisibility()
          isEnabled = viewState.addPurchaseButton.action != null
          onClick(addPurchaseClickListener(viewState))
          alpha = viewState.addPurchaseButton.alpha
        }
      }
    )

    // Each new support phone from the driver state replaces the action that a limit-message tap
    // dispatches.
    observeState(
      { it.driverState?.driver?.support_phone },
      { phone -> pendingAction = ActionSheetAction.ContactSupport(phone) }
    )

    val resources = context.resources
    val spacing = resources.getDimension(R.dimen.purchases_receipt_list_h_padding)
      .plus(resources.getDimension(R.dimen.purchase_receipt_h_margin))
    val margin = resources.getDimension(R.dimen.purchase_receipt_h_margin)
    // Screen width minus two outer spacings and four item margins, split over three columns; for
    // example, 1080 px with 16 px padding and 8 px margin gives (1080 − 48 − 32) / 3 ≈ 333.3 px.
    itemWidth = (resources.displayMetrics.widthPixels - spacing * 2 - margin * 2 * 2) / 3

    val layoutManager = GridLayoutManager(receiptsList.context, 3).apply {
      // The limit message spans all three columns; every other item takes one column.
      spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          return when (this@ReceiptsView.adapter.getItem(position).getLayoutRes()) {
            R.layout.item_purchases_limit -> spanCount
            else -> 1
          }
        }
      }
    }
    receiptsList.layoutManager = layoutManager
    receiptsList.adapter = adapter

    progressView.showLoadingMessage()

    // The try-again text is underlined, and tapping it dispatches the same fetch as bind.
    ridesTryAgain.text = TextSpanBuilder().apply {
      pushSpan(UnderlineSpan())
      append(ridesTryAgain.context.getString(R.string.receipts_try_again))
      applyTopSpan()
    }.build()

    ridesTryAgain.onClick { ActionDispatcher.dispatch(ReceiptsAction.FetchExtracharges) }
  }

  private fun addParkingClickListener(state: ReceiptsViewModel): (View) -> Unit {
    return {
      state.addParkingButton.action?.let { ActionDispatcher.dispatch(it) }
    }
  }

  private fun addPurchaseClickListener(state: ReceiptsViewModel): (View) -> Unit {
    return {
      state.addPurchaseButton.action?.let { ActionDispatcher.dispatch(it) }
    }
  }

  // Each bind starts a new fetch of extra charges once the base class has bound.
  override fun bind() {
    super.bind()
    ActionDispatcher.dispatch(ReceiptsAction.FetchExtracharges)
  }
}
