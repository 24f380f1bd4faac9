/*
 * Immutable snapshot of feedback screen flags, the optional rating and the reasons.
 */
package unnamed

data class FeedbackViewModel(val showFeedback: Boolean, val showLoading: Boolean, val showReasons: Boolean, val rating: RatingType?, val reasons: List<FeedbackReason>) {
}
