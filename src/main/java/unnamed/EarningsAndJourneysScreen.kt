/*
 * Shows the earnings and journeys screen as one list of fixed section rows followed by journey
 * rows. State observed from the store is reduced to error, loading or content and then submitted
 * to the adapter. While the screen is started, a week ticker runs as store middleware for
 * EarningsStateAction, and it is removed on stop. Each show requests today's earnings and records
 * an analytics event.
 */
package unnamed

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.screens.home.profile.EarningsStatus
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsStateAction
import com.ixratia.groundio.design.WheelyProgressNotificationView
import java.time.Instant

class EarningsAndJourneysScreen(container: ViewGroup) : ScreenBase(container, R.string.earnings_and_journeys_title, R.layout.view_earnings_and_journeys), StoreBindingHost {
    val viewFactory = StringProvider()
    val adapter = DiffListAdapter<BaseViewHolder>(hasStableIds = true)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.earnings_recycler_view)
    val progressNotification: WheelyProgressNotificationView = rootView.findViewById(R.id.earnings_progress_notification)
    val itemFormatter = JourneyPresenters(context)
    /**
     * Fixed section rows that always lead the list in the loading and content states.
     */
    val items: List<ListItem<*>> = listOf(
        MenuOrBreakdownItem(viewFactory.resolve(R.layout.view_earnings_and_journeys_menu), 1),
        NavigationOrJourneysItem(viewFactory.resolve(R.layout.view_earnings_and_journeys_navigation), 0),
        EarningsSummaryItem(viewFactory.resolve(R.layout.view_earnings_and_journeys_earnings)),
        ChartOrHoursItem(viewFactory.resolve(R.layout.view_earnings_and_journeys_chart_pager), 0),
        ChartOrHoursItem(viewFactory.resolve(R.layout.view_earnings_and_journeys_online_hours), 1),
        MenuOrBreakdownItem(viewFactory.resolve(R.layout.view_earnings_and_journeys_breakdown), 0),
        NavigationOrJourneysItem(viewFactory.resolve(R.layout.view_earnings_and_journeys_journeys_section), 1)
    )

    init {
        adapter.submitList(items)
        // A tapped journey row opens that journey's sheet.
        adapter.onItemClick = { item, _ -> (item as? JourneyListItem)?.journey?.ride?.let { dispatch(ActionSheetAction.EarningsJourneyInfo(it)) } }
        recyclerView.adapter = adapter
        RecyclerViewUtils.applyDefaults(recyclerView)

        // Builds an EarningsTicker anchored at the current instant for each listener attached.
        val isoWeekTickFlow = ListenerHandler { listener: EarningsTicker.Listener -> EarningsTicker(Instant.now(), listener) }
        lifecycle.addListener(object : LifecycleView.LifecycleListener {
            override fun onStart() {
                val store = Injector.queueClient()
                // Registered on start and removed on stop, so the ticker only reacts to earnings
                // actions while the screen is started.
                store.middlewares.items.add(TypedMiddleware(EarningsStateAction::class.java, isoWeekTickFlow))
                isoWeekTickFlow.start()
            }
            override fun onStop() {
                val store = Injector.queueClient()
                isoWeekTickFlow.stop()
                store.middlewares.items.remove(TypedMiddleware(EarningsStateAction::class.java, isoWeekTickFlow))
            }
        })

        observeState(this, { it.earningsAndJourneys() }, this::handleState)
    }

    override fun onShow() {
        super.onShow()
        // Dispatched on every show, so reopening the screen asks again for today's data.
        ActionDispatcher2.dispatch(EarningsStateAction.ShowToday)
        Analytics.track("Earnings - Open", null, listOf(AnalyticsSource.SNOWPLOW))
    }

    private fun handleState(state: ProfileModalViewState.EarningsAndJourneys) {
        // An error outranks pending, so an error status shows the error view even when
        // weekEarnings is null.
        val isError = state.status is EarningsStatus.Error
        val isPending = state.status == EarningsStatus.Empty ||
                state.status == EarningsStatus.Loading ||
                state.weekEarnings == null
        val stateList = if (isError) {
            EarningsListState.Error(state.mode, itemFormatter.context.getString(R.string.label_error_generic))
        } else if (isPending) {
            EarningsListState.Loading(state.mode)
        } else {
            val mapper = itemFormatter.journeysPresenter
            // While loading, the content state is kept with no journey rows, so only the section
            // rows show.
            val journeys = if (state.isLoading) {
                emptyList<JourneyItem>()
            } else if (state.mode == Period.WEEK) {
                // All rides of the week, merged and ordered
                requireNotNull(state.weekEarnings).days
                    .flatMap { it.rides }
                    .sortedWith(RideOrderComparator())
                    .map { mapper.toItem(it) }
            } else {
                val days = requireNotNull(state.weekEarnings).days
                val dayIndex = requireNotNull(state.dayIndex)
                // dayIndex is 1-based: dayIndex 1 reads days[0].
                days[dayIndex - 1].rides.map { mapper.toItem(it) }
            }
            EarningsListState.Content(state.mode, journeys)
        }

        // The progress notification is shown exactly when the list is hidden, which is only in the
        // error state.
        recyclerView.isVisible = stateList !is EarningsListState.Error
        progressNotification.isVisible = !recyclerView.isVisible

        // Content appends one JourneyListItem per journey after the fixed rows; error clears the
        // list and loading shows only the fixed rows.
        when (stateList) {
            is EarningsListState.Content -> adapter.submitList(items + stateList.items.map { JourneyListItem(it, viewFactory.resolve(it)) })
            is EarningsListState.Error -> {
                adapter.submitList(emptyList())
                progressNotification.showError(stateList.message)
            }
            is EarningsListState.Loading -> adapter.submitList(items)
        }
    }
}
