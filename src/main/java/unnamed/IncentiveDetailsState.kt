/*
 * Pairs an incentive with feedback, which defaults to a new Feedback.
 */
package unnamed

data class IncentiveDetailsState(val incentive: Incentive, val feedback: Feedback = Feedback())
