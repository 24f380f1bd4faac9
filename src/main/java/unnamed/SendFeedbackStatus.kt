/*
 * Three states of the feedback; ordinals run Ready 0, Sending 1, NoValue 2.
 */
package unnamed

/**
 * Where the incentive feedback stands: Ready to be given, Sending, or NoValue once it is sent or
 * closed, when the feedback is no longer asked for.
 */
enum class SendFeedbackStatus {
    Ready,
    Sending,
    NoValue
}
