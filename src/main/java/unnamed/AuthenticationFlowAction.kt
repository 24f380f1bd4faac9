package unnamed

/**
 * Marker for the actions the authentication sub-state reducer takes.
 */
interface AuthenticationFlowAction : ModalNavigator
