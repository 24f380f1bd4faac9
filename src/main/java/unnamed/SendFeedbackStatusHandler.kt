/*
 * Reacts to the feedback send status: whenever it receives NoValue it dispatches a success popup
 * with the sent message; other statuses do nothing.
 */
package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.popup.PopupAction

class SendFeedbackStatusHandler(
    private val receiver: IncentiveDetailsScreen,
) : Function1<SendFeedbackStatus, Unit> {
    override operator fun invoke(incentiveReference: SendFeedbackStatus) {
        if (incentiveReference == SendFeedbackStatus.NoValue) {
            val text = receiver.context.getString(R.string.incentive_feedback_sent_message)
            PopupAction.ShowSuccess(text, true, null).dispatch()
        }
    }
}
