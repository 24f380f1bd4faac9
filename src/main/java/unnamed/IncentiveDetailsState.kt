package unnamed

/**
 * Feedback defaults to a new Feedback() when not supplied.
 */
internal data class IncentiveDetailsState(val incentive: Incentive, val feedback: Feedback = Feedback())
