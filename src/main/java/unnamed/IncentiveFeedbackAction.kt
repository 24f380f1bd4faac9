/*
 * The feedback actions of incentive details; Close prints as its simple name.
 */
package unnamed

/**
 * Actions of the incentive details' feedback.
 */
sealed class IncentiveFeedbackAction : ScreenAction {

    /** The driver closes the feedback without sending it. */
    object Close : IncentiveFeedbackAction() {
        override fun toString() = simpleName()
    }
}
