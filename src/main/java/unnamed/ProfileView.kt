/*
 * Builds the home profile page as one vertical list and opens modal screens over the activity's
 * dialog container as the store's profile state asks. Two store subscriptions drive it. Driver
 * state goes to onStateChange, which reduces the driver, earnings and incentive statuses to a
 * ViewState and then either submits a rebuilt list or hides the list behind the progress
 * notification. The profile home state goes to handleModalViewState, which sets each modal host's
 * visibility. Row clicks become dispatched profile actions and analytics events, while
 * selectedFilter and incentivesRequested are shared between the scroll listener and onStateChange.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.Status
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileAction
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.brazeincentives.SubscribeDriverBrazeIncentivesAction
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.DriverEarningsStatus
import com.ixratia.groundio.architecture.screens.home.profile.incentives.IncentivesStatus
import com.ixratia.groundio.architecture.screens.home.profile.stimulation.LoadStimulationsAction
import com.ixratia.groundio.design.WheelyProgressNotificationView
import java.time.Duration
import unnamed.ActionDispatcher.fullDayAndMonthFormatter

/**
 * The activity is used only to find the modal container and to build the settings and history
 * screens; the page's own views come from the layout inflated into containerView.
 */
class ProfileView(activity: Activity,
    container: ViewGroup): LayoutHolder(container, R.layout.view_home_profile, null), StoreBindingHost {

    /**
     * Its resolve results are passed as the first argument of every list item, including the
     * header items held in fields below.
     */
    private val mapper: StringProvider = StringProvider()
    private val contentList: RecyclerView = containerView.findViewById(R.id.home_profile_content)
    /**
     * Receives a freshly built list for each loaded driver state, is cleared whenever the list is
     * hidden, and has its row clicks routed in init.
     */
    private val adapter: DiffListAdapter<BaseViewHolder> = DiffListAdapter(true)
    private val progressView: WheelyProgressNotificationView =
        containerView.findViewById(R.id.home_profile_progress_notification)
    /**
     * Supplies the incentive card mapper and the build check that can replace the whole feed with
     * an error message.
     */
    private val messageFormatter = ProfileViewModelMapper(context)
    /**
     * Holds the filter of the last submitted content; onStateChange compares against it to detect
     * a filter change, and the scroll listener reports it as the feed type.
     */
    private var selectedFilter = DateOption.TODAY
    /**
     * Set once the user scrolls near the end so the feed-view event fires only once per filter;
     * onStateChange clears it when the filter changes.
     */
    private var incentivesRequested = false
    private val settingsItem: SettingsItem =
        SettingsItem(mapper.resolve(R.layout.item_profile_driver))
    private val earningsItem: EarningsItem =
        EarningsItem(mapper.resolve(R.layout.item_profile_earnings))
    private val bonusesItem: ProfileSectionTitleItem =
        ProfileSectionTitleItem(
            mapper.resolve(R.string.home_profile_bonuses),
            context.getString(R.string.home_profile_bonuses),
            false,
            true
        )
    private val historyItem: IncentivesHistoryItem =
        IncentivesHistoryItem(R.string.home_profile_incentives_history,
            id = mapper.resolve(R.string.home_profile_incentives_history))

    /**
     * A var, unlike the other header items, because it is rebuilt whenever the content's filter
     * changes.
     */
    private var filterItem: FilterItem =
        FilterItem(selectedFilter, mapper.resolve(R.string.home_profile_bonuses))

    /**
     * Looked up in the activity's view tree rather than in containerView, so it must exist when
     * this view is constructed; all five modal hosts below share this one container.
     */
    private val modalContainer: ViewGroup = activity.findViewById(R.id.mdt_dialog_content)
    /**
     * Each controller gets the view's lifecycle and a factory for its screen; handleModalViewState
     * is the only code here that sets their visibility.
     */
    private val activityHost =
        AnimatedViewController(lifecycle) { ProfileSettingsScreen(activity, modalContainer) }
    private val settingsHost =
        AnimatedViewController(lifecycle) { EarningsAndJourneysScreen(modalContainer) }
    /**
     * The selector yields null unless the home state is Profile and the modal is the
     * BrazeIncentive variant, so the web page host only sees web view state while that modal is
     * active.
     */
    private val webPageHost =
        AnimatedViewController(lifecycle) { WebPageHost(modalContainer,
            selector = { ((StateSelectors.homeState(it) as? HomeState.Profile)?.modalViewState as? ProfileModalViewState.BrazeIncentive)?.webViewState }) }
    private val brazeHost =
        AnimatedViewController(lifecycle) { IncentiveDetailsScreen(modalContainer) }
    private val historyHost =
        AnimatedViewController(lifecycle) { IncentivesHistoryView(activity, modalContainer) }

    init {
        // The scroll listener below casts layoutManager back to LinearLayoutManager, so the list
        // must keep a layout manager of that type.
        contentList.layoutManager = LinearLayoutManager(contentList.context, RecyclerView.VERTICAL, false)
        contentList.adapter = adapter
        contentList.setHasFixedSize(true)
        contentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // After the event has fired for the current filter, further scrolls do nothing
                // until onStateChange resets the flag.
                if (incentivesRequested) return
                val lm = contentList.layoutManager as LinearLayoutManager
                val lastVisible = lm.findLastVisibleItemPosition()
                val total = requireNotNull(contentList.adapter).itemCount
                // Scrolled close to the end of the list
                if (lastVisible >= total - 2) {
                    // With 12 rows the event fires once the last visible position reaches 10, that
                    // is once either of the last two rows is on screen.
                    Analytics.instance.track(
                        "Incentives - Feed - View",
                        toEventProperties(mapOf("type" to selectedFilter.toSchedule())),
                        listOf(AnalyticsTarget.SNOWPLOW)
                    )
                    incentivesRequested = true
                }
            }
        })

        // Only the six row types below react; any other row, such as the title, filter, banner or
        // error rows, falls through the when and does nothing.
        adapter.onItemClick = { item, _ ->
            when (item) {
                is SettingsItem -> {
                    ProfileAction.ShowSettings.dispatch()
                }
                is EarningsItem -> {
                    ProfileAction.ShowEarningsAndJourneys.dispatch()
                }
                is BonusItem -> {
                    // The bonus's own click callback runs first; the web modal is requested only
                    // when the bonus has a url, so a bonus without one just runs its callback.
                    item.data.onClick()
                    item.data.url?.let {
                        ProfileAction.ShowBrazeIncentive(it).dispatch()
                    }
                }
                is IncentivesHistoryItem -> {
                    ProfileAction.ShowIncentivesHistory.dispatch()
                }
                is IncentiveCardItem -> {
                    // Card and reward rows dispatch the action they carry and then log the same
                    // open event; the two branches differ only in the type property sent.
                    item.data.action.dispatch()
                    Analytics.instance.track(
                        "Incentives - Card - Open",
                        toEventProperties(
                            mapOf(
                                "source" to CardSource.Feed,
                                "type" to CardType.Bonus,
                                "id" to item.data.id,
                                "name" to item.data.name
                            )
                        ),
                        listOf(AnalyticsTarget.SNOWPLOW)
                    )
                }
                is RewardItem -> {
                    item.data.action.dispatch()
                    Analytics.instance.track(
                        "Incentives - Card - Open",
                        toEventProperties(
                            mapOf(
                                "source" to CardSource.Feed,
                                "type" to CardType.Incentive,
                                "id" to item.data.id,
                                "name" to item.data.name
                            )
                        ),
                        listOf(AnalyticsTarget.SNOWPLOW)
                    )
                }
            }
        }

        // Every driver state delivered here goes to onStateChange, which derives the whole list
        // from that one state.
        observeState(
            this,
            selector = { StateSelectors.driverState(it) },
            action = ::onStateChange
        )

        // handleModalViewState receives the whole Profile state, though only its modal state is
        // read; the selector yields null while the home state is not Profile.
        observeDistinctState(
            this,
            selector = { StateSelectors.homeState(it) as? HomeState.Profile },
            mapper = { it.modalViewState },
            action = ::handleModalViewState
        )
    }

    /**
     * Runs on each show, so the open event is logged and the subscribe and load actions are
     * dispatched again every time the page appears.
     */
    override fun onShow() {
        super.onShow()
        Analytics.instance.track("Profile - Open", null, listOf(AnalyticsTarget.SNOWPLOW))
        SubscribeDriverBrazeIncentivesAction().dispatch()
        LoadStimulationsAction().dispatch()
    }

    private fun handleModalViewState(profile: HomeState.Profile) {
        val modalState = profile.modalViewState
        // Each modal variant turns on exactly one flag, and null leaves all flags false, which
        // closes every modal.
        val modalVisibility = when (modalState) {
            is ProfileModalViewState.Settings -> {
                ModalVisibility(
                    settings = true
                )
            }
            is ProfileModalViewState.EarningsAndJourneys -> {
                ModalVisibility(
                    earnings = true
                )
            }
            is ProfileModalViewState.BrazeIncentive -> {
                ModalVisibility(
                    braze = true
                )
            }
            is ProfileModalViewState.IncentiveDetails -> {
                ModalVisibility(
                    details = true
                )
            }
            is ProfileModalViewState.IncentivesHistory -> {
                ModalVisibility(
                    history = true
                )
            }
            null -> ModalVisibility()
        }
        // All five hosts are updated on every call, so moving from settings to history hides the
        // first and shows the second in the same pass.
        activityHost.setVisible(modalVisibility.settings)
        settingsHost.setVisible(modalVisibility.earnings)
        webPageHost.setVisible(modalVisibility.braze)
        brazeHost.setVisible(modalVisibility.details)
        historyHost.setVisible(modalVisibility.history)
    }

    private fun onStateChange(it: DriverState) {
        val status = it.status
        val earningsState = it.earningsState
        val earningsStatus = earningsState.status
        val incentivesState = it.incentivesState
        val incentivesStatus = incentivesState.status
        // The first failing source decides the notification
        val notification = when {
            // A driver error wins over an earnings error, which wins over an incentives error; for
            // example, with earnings and incentives both failing, only the earnings notification
            // is shown.
            status is Status.Error -> status.notification
            earningsStatus is DriverEarningsStatus.Error -> earningsStatus.notification
            incentivesStatus is IncentivesStatus.Error -> incentivesStatus.notification
            else -> null
        }
        // Content is built only when driver, earnings and incentives are all present; if any one
        // is missing, the page stays in the loading state.
        val isDataLoaded = it.driver != null && earningsState.earnings != null &&
                incentivesState.incentives != null

        val viewState = when {
            // An error hides the list and puts the message in the progress notification; the
            // generic error string is passed along to toConcatMessage with the notification.
            notification != null -> {
                // Show error state
                val message = notification.toConcatMessage(
                    context,
                    context.getString(R.string.label_error_generic)
                )
                ViewState(
                    visible = false,
                    showProgress = true,
                    content = ContentState.Error(message)
                )
            }

            // Still loading: the list is hidden and the progress notification shows its loading
            // message.
            !isDataLoaded -> {
                // Show empty state
                ViewState(
                    visible = false,
                    showProgress = true,
                    content = ContentState.Empty
                )
            }

            isDataLoaded && it.driver == null -> {
                // Show unexpected error state
                ViewState(
                    visible = false,
                    showProgress = true,
                    content = ContentState.Error(context.getString(R.string.label_error_generic))
                )
            }
            else -> {
                // Show content
                val incentives = requireNotNull(it.incentivesState.incentives)
                val filter = it.incentivesState.filter
                val incentivesMapper = messageFormatter.incentivesMapper
                // The today filter keeps TODAY-section incentives in their given order; any
                // incentive the card mapper maps to null is dropped.
                val incentiveEntries: List<IncentiveEntry> = if (filter == DateOption.TODAY) {
                    incentives
                        .filter { it.item.section == IncentiveSection.TODAY }
                        .mapNotNull { incentivesMapper.cardMapper.map(it) }
                } else {
                    // Other filters show NEXT-section incentives grouped by start date, each group
                    // preceded by a header. groupBy keeps first-seen key order, so incentives
                    // starting on the 3rd, 3rd and 5th give a header, two cards, a header and one
                    // card.
                    buildList<IncentiveEntry> {
                        incentives
                            .filter { it.item.section == IncentiveSection.NEXT }
                            .groupBy { it.item.active_from.toLocalDate() }
                            .forEach {
                                // Members of a group share the same local date, so taking the last
                                // one gives the same day for the header as any other member would.
                                val lastActiveIncentive = it.value.last()
                                val date = fullDayAndMonthFormatter.format(
                                    lastActiveIncentive.item.active_from)
                                addAll(listOf<IncentiveEntry>(IncentiveEntry.Header(date)) +
                                        it.value.mapNotNull { incentivesMapper.cardMapper.map(it) }
                                )
                            }
                    }
                }
                // A missing bonus list is treated as empty.
                val bonuses: List<BrazeIncentive> = it.brazeIncentivesState.incentives ?: emptyList()

                // When build returns a message, the whole feed is replaced by a ContentList.Error
                // carrying it; otherwise the entries and bonuses are listed.
                val content = messageFormatter.build(bonuses, incentiveEntries, filter)?.let {
                    ContentList.Error(filter, it)
                } ?: let {
                    // Bonuses are listed only under the today filter; other filters get none.
                    val filteredBonuses = if (filter == DateOption.TODAY) { bonuses } else { emptyList() }
                    ContentList.Items(
                        filter = filter,
                        items = incentiveEntries,
                        bonuses = filteredBonuses
                    )
                }

                // Loaded content shows the list and hides the progress notification; the history
                // footer appears only under the today filter.
                ViewState(
                    visible = true,
                    showProgress = false,
                    content = ContentState.Loaded(
                        content = content,
                        showFooter = filter == DateOption.TODAY
                    )
                )
            }
        }

        // Clearing the adapter while hidden means the next loaded state starts from an empty list
        // rather than stale rows.
        contentList.visibility = viewState.visible.toVisibility()
        if (!viewState.visible) {
            adapter.clear()
        }

        // Showing the notification waits SHOW_DELAY, so brief loads may end before it appears;
        // hiding starts at once.
        progressView.animateAlpha(
            visible = viewState.showProgress,
            startDelay = if (viewState.showProgress) {
                WheelyProgressNotificationView.SHOW_DELAY
            } else {
                Duration.ZERO
            }
        )

        when (val contentState = viewState.content) {
            is ContentState.Empty -> {
                progressView.showLoadingMessage()
            }
            is ContentState.Loaded -> {
                if (viewState.showProgress) {
                    progressView.showLoadingMessage()
                }
                if (viewState.visible) {
                    val content = contentState.content
                    // A filter change re-arms the near-end event and builds a new filter row for
                    // the new selection before the list is submitted.
                    if (this.selectedFilter != content.filter) {
                        this.incentivesRequested = false
                        this.selectedFilter = content.filter
                        this.filterItem =
                            FilterItem(content.filter, mapper.resolve(R.string.home_profile_bonuses))
                    }

                    // The list order is fixed: settings, earnings, bonuses title, filter row, then
                    // the feed, then the optional history footer. The header items are held in
                    // fields, so their ids stay stable across submits.
                    adapter.submitList(
                        buildList {
                            add(settingsItem)
                            add(earningsItem)
                            add(bonusesItem)
                            add(filterItem)
                            addAll(
                                when (content) {
                                    is ContentList.Error -> {
                                        // The error row uses the message both for its id and as
                                        // its text.
                                        listOf(ErrorItem(
                                            mapper.resolve(content.message),
                                            content.message,
                                            0
                                        ))
                                    }
                                    is ContentList.Items -> {
                                        // Feed rows come first, then bonus rows; the bonus list is
                                        // already empty outside the today filter.
                                        buildList {
                                            addAll(
                                                content.items.mapNotNull {
                                                    when (it) {
                                                        is IncentiveEntry.Card -> {
                                                            IncentiveCardItem(
                                                                mapper.resolve(it.id),
                                                                it
                                                            )
                                                        }
                                                        is IncentiveEntry.Reward -> {
                                                            RewardItem(
                                                                mapper.resolve(it.id),
                                                                it
                                                            )
                                                        }
                                                        is IncentiveEntry.Header -> {
                                                            // A header's date title serves both as its id source
                                                            // and as its displayed text.
                                                            BannerItem(
                                                                mapper.resolve(it.title),
                                                                it.title
                                                            )
                                                        }
                                                        else -> {
                                                            // Entries of any other kind are logged and then
                                                            // dropped by mapNotNull, so they leave no row.
                                                            Logger2.log(
                                                                message = "Incorrect incentive " +
                                                                        "type for mapping"
                                                            )
                                                            null
                                                        }
                                                    }
                                                }
                                            )
                                            addAll(content.bonuses.map {
                                                BonusItem(
                                                    mapper.resolve(it.id),
                                                    it
                                                )
                                            })
                                        }
                                    }
                                }
                            )
                            // historyItem is one shared field, so the footer keeps the same id
                            // across submits.
                            if (contentState.showFooter) {
                                add(historyItem)
                            }
                        }
                    )
                }
            }
            is ContentState.Error -> {
                // The list was already hidden and cleared above, so the error message in the
                // progress notification is all that shows.
                progressView.showError(contentState.message)
            }
        }
    }

    /** What the page shows: its list, the progress notification, and the content or message. */
    private data class ViewState(val visible: Boolean, val showProgress: Boolean, val content: ContentState)
}
