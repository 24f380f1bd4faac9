package unnamed

/**
 * The actions LogoutMiddleware takes: GoToOnboarding and KickOut are UiActions.
 */
typealias LogoutAction = UiAction
