/*
 * Renders a FeedbackViewModel into the screen's feedback view: visibility, like/dislike selection,
 * the reasons list and title, and loading progress.
 */
package unnamed

import com.ixratia.groundio.R

class FeedbackStateHandler(
    private val receiver: IncentiveDetailsScreen,
) : Function1<FeedbackViewModel, Unit> {
    override operator fun invoke(incentive: FeedbackViewModel) {
        receiver.feedbackView.apply {
            visibility = incentive.showFeedback.toVisibility()
            // The reasons transition is attached only when the title's shown state differs from
            // showReasons, so updates that keep the reasons' visibility get no layout transition.
            layoutTransition = if (reasonsTitle.isShown != incentive.showReasons) reasonsTransition else null
            val rating = incentive.rating
            val likeSelected = rating == RatingType.LIKE
            val dislikeSelected = rating == RatingType.DISLIKE

            yesButton.isSelected = likeSelected
            noButton.isSelected = dislikeSelected

            reasonsTitle.visibility = incentive.showReasons.toVisibility()
            reasonsRecycler.visibility = incentive.showReasons.toVisibility()
            // Hidden reasons submit an empty list so stale items are cleared; each shown reason is
            // paired with its label resolved through scratch.
            reasonsAdapter.submitList(
                if (incentive.showReasons) {
                    incentive.reasons.map { ScreenListItem(scratch.resolve(it.label), it) }
                } else {
                    emptyList()
                }
            )
            if (incentive.showReasons) {
                reasonsTitle.text = context.getString(
                    when {
                        likeSelected -> R.string.incentive_feedback_like_reasons_title
                        else -> R.string.incentive_feedback_dislike_reasons_title
                    }
                )
            }
            reasonsRecycler.progress = incentive.showLoading
        }
    }
}
