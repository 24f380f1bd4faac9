/*
 * Loads one week of earnings at a time through the API on the io scheduler and reports progress to
 * a listener. A week gets a null cache entry when its request starts, and its subscription is kept
 * in disposables. The WeekCancelFunction handed to WeekCache removes that subscription for a given
 * week and disposes it.
 */
package unnamed

import io.reactivex.rxjava3.schedulers.Schedulers

class WeekSignInLoader(private val api: DriverApiService, private val listener: WeekLoadListener) {

    private val cache = WeekCache(WeekCancelFunction(this))

    private val disposables = mutableMapOf<Int, Disposable>()

    /**
     * Receives the loading events of weeks.
     */
    interface WeekLoadListener {
        fun onWeekLoadingStarted(weekIndex: Int)
        fun onWeekLoaded(result: EarningsResult?, isCached: Boolean)
        fun onWeekCached(weekIndex: Int, cached: WeekEarnings?)
    }

    fun loadWeek(signInfo: SignInfo, weekIndex: Int) {
        // Week indices must be zero or negative.
        require(weekIndex <= 0) { "Incorrect week index" }
        val cached = cache.weeks[weekIndex]
        // A request for this week is still pending.
        if (cached == null && disposables[weekIndex]?.isDisposed == false) return
        if (cached == null) {
            cache.put(weekIndex, null)
            listener.onWeekLoadingStarted(weekIndex)

            // Both outcomes go to onWeekLoaded with isCached false, and a failure arrives as a
            // null result.
            disposables[weekIndex] = api.loadWeek(weekIndex, signInfo)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { listener.onWeekLoaded(it, false) },
                    { listener.onWeekLoaded(null, false) }
                )
        } else {
            listener.onWeekCached(weekIndex, cached)
        }
    }

    private class WeekCancelFunction(val loader: WeekSignInLoader) : (Int) -> Unit {
        override fun invoke(weekIndex: Int) {
            loader.disposables.remove(weekIndex)?.dispose()
        }
    }

}
