/*
 * Renders an Incentive into the screen's title, description, status badge and rides counter.
 * Status text, background, icon and colour are picked per incentive state, and a rides model is
 * built only when a counter exists and the incentive is not scheduled. The views are then filled
 * from these models, with the rides counter and indicator hidden when there is no rides model.
 */
package unnamed

import com.ixratia.groundio.R

class IncentiveStateHandler(
    private val receiver: IncentiveDetailsScreen,
) : Function1<Incentive, Unit> {
    override operator fun invoke(incentive: Incentive) {
        val context = receiver.presenter.context

        val title = incentive.item.title
        val description = incentive.item.description

        // Each state maps to a status model; working and expired format active_to, scheduled
        // formats active_from.
        val statusModel = when (incentive.state) {
            IncentiveState.WORKING -> {
                val text = context.getString(R.string.incentive_item_ends, formatDayWithTime(incentive.item.active_to))
                IncentiveStatusModel(text, R.drawable.bg_incentive_status_default, R.drawable.clock_s_grey_600, R.color.grey_600)
            }
            IncentiveState.SCHEDULED -> {
                val text = context.getString(R.string.incentive_item_starts, formatDayWithTime(incentive.item.active_from))
                IncentiveStatusModel(text, R.drawable.bg_incentive_status_default, R.drawable.clock_s_grey_600, R.color.grey_600)
            }
            IncentiveState.COMPLETED, IncentiveState.COMPLETED_EXTERNALLY -> {
                // Completed states need completed_at; if it is null, requireNotNull throws
                // IllegalArgumentException here.
                val text = context.getString(R.string.incentive_item_completed, formatDayWithTime(requireNotNull(incentive.item.completed_at)))
                IncentiveStatusModel(text, R.drawable.bg_incentive_status_completed, R.drawable.checkmark_circle_filled_s_dark_green, R.color.dark_green)
            }
            IncentiveState.EXPIRED -> {
                val text = context.getString(R.string.incentive_item_expired, formatDayWithTime(incentive.item.active_to))
                // Expired passes 0 as the icon, so the status view below gets no start drawable.
                IncentiveStatusModel(text, R.drawable.bg_incentive_status_default, 0, R.color.grey_600)
            }
        }

        // Scheduled incentives get no rides model even when they have a counter, which hides both
        // rides views.
        val counter = incentive.item.counter.takeIf { incentive.state != IncentiveState.SCHEDULED }
        val ridesModel = counter?.let { rides ->
            val ridesText = context.getString(R.string.incentive_details_rides_count, rides.current.toString(), rides.limit.toString())
            // Progress is current divided by limit, e.g. 3 of 4 rides gives 0.75; a limit of zero
            // or less counts as full, 1.0, avoiding division by zero.
            val progress = if (rides.limit <= 0) 1.0f else rides.current.toFloat() / rides.limit.toFloat()
            val fillColorRes = if (incentive.state == IncentiveState.EXPIRED) R.color.grey_400 else R.color.black
            RidesCounterModel(ridesText, progress, fillColorRes, R.color.grey_100)
        }

        receiver.titleView.text = title
        receiver.descriptionView.text = description
        receiver.statusView.apply {
            text = statusModel.title
            setBackgroundResource(statusModel.backgroundRes)
            setTextColor(context.getColor(statusModel.textColorRes))

            setCompoundDrawablesRelativeWithIntrinsicBounds(statusModel.iconRes, 0, 0, 0)
        }
        val hasRides = ridesModel != null
        receiver.ridesCounterView.visibility = hasRides.toVisibility()
        receiver.ridesIndicatorView.visibility = hasRides.toVisibility()

        if (ridesModel != null) {
            receiver.ridesCounterView.text = ridesModel.text

            receiver.ridesIndicatorView.apply {
                fillColor = receiver.context.getColor(ridesModel.fillColorRes)
                trackColor = receiver.context.getColor(ridesModel.trackColorRes)
                value = ridesModel.progress
            }
        }
    }
}
