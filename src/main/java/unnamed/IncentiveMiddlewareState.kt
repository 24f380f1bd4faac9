package unnamed

/**
 * What the incentive middleware starts from: the feature flag as it stood when the screen started.
 */
data class IncentiveMiddlewareState(val featureAccess: Preferences.Value)
