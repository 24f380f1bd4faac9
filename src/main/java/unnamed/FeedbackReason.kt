package unnamed

/**
 * A reason offered with incentive feedback, as its button shows it.
 */
data class FeedbackReason(val label: String, val selected: Boolean = false)
