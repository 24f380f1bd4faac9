/*
 * Binds a week-by-week earnings chart pager to the store. Page 0 holds the previous week when
 * hasPrevWeek is true, the current week follows, and the next week comes after it when hasNextWeek
 * is true. Settling on a side page dispatches PrevWeek or NextWeek, and a one-step change of the
 * week index in the store animates the pager to the matching side page. While the holder is
 * attached, journeys, earnings and the scrolling flag are combined, filtered, mapped to pager
 * items and passed to ChartsPagerConsumer.
 */
package unnamed

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.EarningsStateAction
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.disposables.Disposable as StreamSubscription
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter as FilteredStream
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap as MappedStream
import unnamed.DriverEarnings as EarningsSummary

class EarningsChartsHolder(
    view: View,
) : BaseViewHolder(view), StoreBindingHost {

    val viewPager: ViewPager2 = view.findViewById(R.id.eaj_earnings_charts_viewpager)
    private val disposables = DisposableBag()
    /**
     * When true, this moves the current page to index 1 and the next page to index 2.
     */
    var hasPrevWeek = true
    var hasNextWeek = false

    /**
     * True while the pager drags or settles and false at idle; it is one input of the combined
     * chart stream.
     */
    private val isScrolling = MutableState<Boolean>()
    /**
     * onAttach subscribes only while this reports disposed, so repeated attaches without a detach
     * do not stack subscriptions.
     */
    private var subscription: StreamSubscription = NoSelection.INSTANCE

    val onDaySelected: (Int) -> Unit = DayOfWeekSelector

    init {
        // The previous week index, compared with the new one to tell a one-step move back from a
        // one-step move forward.
        var previousIndex = 0
        bindState(this, WeekIndexSelector) { currentIndex: Int ->
            // Only react while the pager shows the current week page
            val isOnEdge = viewPager.currentItem == if (hasPrevWeek) 1 else 0
            // For example, with hasPrevWeek true and the pager on page 1, an index moving from 5
            // to 4 animates to page 0.
            if (isOnEdge && hasPrevWeek && previousIndex - 1 == currentIndex) {
                viewPager.setCurrentItem(0, true)
            }
            if (isOnEdge && hasNextWeek && previousIndex + 1 == currentIndex) {
                viewPager.setCurrentItem(if (hasPrevWeek) 2 else 1, true)
            }
            previousIndex = currentIndex
        }
        viewPager.setPageTransformer(ChartsPageTransformer.instance)

        val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                isScrolling.onNext(state != ViewPager2.SCROLL_STATE_IDLE)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (hasPrevWeek && viewPager.currentItem == 0) {
                        dispatch(EarningsStateAction.PrevWeek)
                    }

                    // The next-week page is index 2 when a previous page exists, otherwise index
                    // 1.
                    val nextWeekIndex = if (hasPrevWeek) 2 else 1
                    if (hasNextWeek && viewPager.currentItem == nextWeekIndex) {
                        dispatch(EarningsStateAction.NextWeek)
                    }
                }
            }
        }
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onAttach() {
        super.onAttach()
        if (subscription.isDisposed()) {
            // States without this data add nothing to the flattened stream.
            val journeys = observeState().flatMap(
                EarningsJourneysMapper<ApplicationState, ProfileModalViewState.EarningsAndJourneys>(),
                false,
                Int.MAX_VALUE
            )
            val earnings = observeState().flatMap(
                EarningsMapper<ApplicationState, EarningsSummary>(),
                false,
                Int.MAX_VALUE
            )
            val combined = EventStream.combineLatest(
                journeys,
                earnings,
                isScrolling.startWithItem(false),
                ChartsStateCombiner.instance
            )
            val filter = ChartsStateFilter.instance
            val filtered = FilteredStream(combined, filter)
            val pagerItemsMapper = ChartsPagerMapper(this, 1)
            subscription = MappedStream(filtered, pagerItemsMapper)
                .distinctUntilChanged()
                .subscribe(
                    ChartsPagerConsumer(this, 7),
                    RxUtils.onErrorMissing,
                    RxUtils.emptyAction
                )
        }
    }

    override fun onDetach() {
        super.onDetach()
        subscription.dispose()
    }
}
