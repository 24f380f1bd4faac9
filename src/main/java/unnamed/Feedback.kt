package unnamed

/**
 * The driver's feedback on an incentive: the rating, the reasons picked and how far sending it got.
 */
data class Feedback(
    val rating: RatingType? = null,
    val reasons: List<FeedbackReason> = emptyList(),
    val status: SendFeedbackStatus = SendFeedbackStatus.Ready
)
