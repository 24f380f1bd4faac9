/*
 * Shows the driver's incentive history as a list and opens a details modal on demand. Store state
 * reaches the screen through two observers registered in init. Incentive state is mapped to an
 * IncentivesHistoryViewState, which decides whether the list or the progress/notice view is
 * visible and what the adapter receives. The history modal state only toggles the animated details
 * controller. Dates and reward amounts are formatted per incentive state, using the presenter's
 * context and money formatter.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.incentives.IncentivesState
import com.ixratia.groundio.architecture.screens.home.profile.incentives.IncentivesStatus
import com.ixratia.groundio.architecture.screens.home.profile.incentiveshistory.ShowIncentiveDetails
import com.ixratia.groundio.design.WheelyProgressNotificationView
import androidx.core.content.ContextCompat as ContextUtils
import unnamed.ActionDispatcher.dayTimeFormatter
import java.util.Currency

class IncentivesHistoryView(activity: Activity, container: ViewGroup) :
	ScreenBase(container, R.string.incentives_history_title, R.layout.view_incentives_history), StoreBindingHost {
	private val stringProvider = StringProvider()
	private val recycler: RecyclerView = rootView.findViewById(R.id.incentives_history_recycler_view)
	private val progressView: WheelyProgressNotificationView = rootView.findViewById(R.id.incentives_history_progress_notification)
	private val dialogContainer: ViewGroup = activity.findViewById(R.id.mdt_dialog_content)
	private val adapter: DiffListAdapter<BaseViewHolder> = DiffListAdapter(hasStableIds = true)
	/**
	 * The controller receives a factory that builds the details screen inside the activity's
	 * dialog container, not inside this screen's root view.
	 */
	private val modalController: AnimatedViewController = AnimatedViewController(lifecycle) { IncentiveDetailsScreen(dialogContainer) }
	private val historyPresenter = IncentivesHistoryPresenter(context)

	init {
		with(recycler) {
			adapter = this@IncentivesHistoryView.adapter
			setHasFixedSize(true)
			addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
				setDrawable(ContextUtils.getDrawable(context, R.drawable.divider_incentives_history)!!)
			})
		}

		recycler.disableTouch()

		observeState(this, { StateSelectors.driverState(it)?.incentivesState }, ::handleState)
		observeDistinctState(this, { StateSelectors.incentivesHistoryModal(it) }, { it.modalDetailsState }, ::handleModalViewState)
	}

	override fun onShow() {
		super.onShow()

		AnalyticsLogger.logEvent("Incentives - History - Open", null, setOf(AnalyticsTarget.SNOWPLOW))
	}

	private fun handleState(state: IncentivesState) {
		// Branch order matters. An error wins even when items are loaded, and a null list means
		// still loading. Empty applies only when the whole list is empty, so a list whose entries
		// all lie outside the HISTORY section becomes Items with no rows.
		val viewState = when {
			state.status is IncentivesStatus.Error ->
				IncentivesHistoryViewState.Error(historyPresenter.context.getString(R.string.label_error_generic))
			state.incentives == null -> IncentivesHistoryViewState.Loading
			state.incentives.isEmpty() -> IncentivesHistoryViewState.Empty
			else -> IncentivesHistoryViewState.Items(
				state.incentives
					.filter { it.item.section == IncentiveSection.HISTORY }
					.map { incentive ->
						val item = incentive.item
						// Only expired and completed incentives are handled. Any other state
						// throws IllegalStateException, and a completed incentive without
						// completed_at fails requireNotNull.
						val date = when (incentive.state) {
							IncentiveState.EXPIRED -> dayTimeFormatter.format(item.active_to)
							IncentiveState.COMPLETED, IncentiveState.COMPLETED_EXTERNALLY ->
								dayTimeFormatter.format(requireNotNull(item.completed_at))
							else -> error("Illegal incentive status: ${incentive.state}")
						}
						val amount = when (incentive.state) {
							IncentiveState.EXPIRED ->
								historyPresenter.context.getString(R.string.incentives_history_item_expired)
							IncentiveState.COMPLETED, IncentiveState.COMPLETED_EXTERNALLY -> {
								val reward = item.reward
								// The presenter's formatter is shared, so its currency is reset
								// before every reward is formatted; each amount therefore uses its
								// own currency code.
								val formatter = historyPresenter.moneyFormatter
								formatter.currency = Currency.getInstance(reward.currency_code)
								val sum = formatter.format(reward.value)
								historyPresenter.context.getString(R.string.incentives_history_item_sum, sum)
							}
							else -> error("Illegal incentive status: ${incentive.state}")
						}
						IncentiveHistoryItem(item.id, item.title, date, amount, incentive.state, ShowIncentiveDetails(incentive))
					})
		}

		// The list and the progress view are always shown opposite each other, and showList
		// decides which is which.
		recycler.visibility = viewState.showList.toVisibility()
		progressView.visibility = (!viewState.showList).toVisibility()
		when (viewState) {
			is IncentivesHistoryViewState.Error -> {
				adapter.submitList(emptyList())
				progressView.showError(viewState.message)
			}
			is IncentivesHistoryViewState.Items ->
				adapter.submitList(viewState.items.map { IdentifiedItem(stringProvider.resolve(it.id), it) })
			// Loading, Error and Empty all submit an empty list, so rows from an earlier state do
			// not stay behind the notice.
			IncentivesHistoryViewState.Loading -> adapter.submitList(emptyList())
			IncentivesHistoryViewState.Empty -> {
				adapter.submitList(emptyList())
				progressView.showError(context.getString(R.string.incentives_history_no_items))
			}
		}
	}

	private fun handleModalViewState(modalDetailsState: ProfileModalViewState.IncentivesHistory?) {
		// The details modal is visible only when the history modal state exists and holds non-null
		// details; a null state hides it.
		modalController.setVisible(modalDetailsState?.modalDetailsState != null)
	}
}
