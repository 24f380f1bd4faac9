/*
 * The feature toggles sheet's actions; EmptyEvent is the only one.
 */
package unnamed

sealed class FeatureTogglesAction : Action {
    /** Carries nothing: the switches have already written the flags. */
    object EmptyEvent : FeatureTogglesAction()
}
