/*
 * Screen showing an incentive's details and feedback controls. After looking up its views, it
 * binds three selectors on application state to handlers: the incentive goes to
 * IncentiveStateHandler, a derived feedback model to FeedbackStateHandler, and the send status to
 * SendFeedbackStatusHandler. An IncentiveMiddleware built from InitialStateFactory is attached to
 * the screen lifecycle through LifecycleRegistration, which starts and stops it.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.incentivedetails.IncentiveFeedbackView
import com.ixratia.groundio.architecture.screens.home.profile.incentives.IncentiveRidesIndicatorView

class IncentiveDetailsScreen(
    container: ViewGroup,
) : ScreenBase(
    container = container,
    titleRes = R.string.incentive_details_title,
    contentLayout = R.layout.view_incentive_details,
), StoreBindingHost {

    val titleView: TextView = rootView.findViewById(R.id.incentive_details_title)
    val statusView: TextView = rootView.findViewById(R.id.incentive_details_status)
    val ridesCounterView: TextView = rootView.findViewById(R.id.incentive_details_rides_counter)
    val ridesIndicatorView: IncentiveRidesIndicatorView = rootView.findViewById(R.id.incentive_details_rides_indicator)
    val descriptionView: TextView = rootView.findViewById(R.id.incentive_details_description)
    val feedbackView: IncentiveFeedbackView = rootView.findViewById(R.id.incentive_details_feedback)

    val presenter = IncentivePresenter(context)

    init {
        screenInit(contentView)
        val incentiveStateHandler = IncentiveStateHandler(receiver = this)
        bindScreen(state = FeedbackStateSelector, handleState = incentiveStateHandler)
        // Yields null when incentiveDetailsState is absent, in the same way as the other two
        // selectors.
        val feedbackViewModelSelector = { state: ApplicationState -> state.incentiveDetailsState?.let { it.toFeedbackModel() } }
        val feedbackStateHandler = FeedbackStateHandler(receiver = this)
        bindScreen(state = feedbackViewModelSelector, handleState = feedbackStateHandler)
        bindScreen(state = FeedbackStatusSelector, handleState = SendFeedbackStatusHandler(receiver = this))
        val middleware = IncentiveMiddleware(InitialStateFactory)
        lifecycle.addListener(LifecycleRegistration(middleware))
    }

    /**
     * The first flag is true only when the incentive has no rate yet and the status is not
     * NoValue, the second only while the status is Sending, and the third once a rating is set;
     * e.g. rate null, status Sending and rating LIKE make all three true.
     */
    private fun IncentiveDetailsState.toFeedbackModel(): FeedbackViewModel {
        val feedback = this.feedback
        val rating = feedback.rating
        return FeedbackViewModel(
            incentive.item.rate == null && feedback.status != SendFeedbackStatus.NoValue,
            feedback.status == SendFeedbackStatus.Sending,
            rating != null,
            rating,
            feedback.reasons,
        )
    }

}
