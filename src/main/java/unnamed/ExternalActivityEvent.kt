package unnamed

/**
 * Marker for the actions the activity hands to apps outside it (URLs, camera, gallery, sharing,
 * dialing) and the results that follow.
 */
interface ExternalActivityEvent : Action
