package unnamed

/**
 * Marker for the home modal actions that the home modal reducer takes.
 */
interface ModalActionMarker : HomeAction
