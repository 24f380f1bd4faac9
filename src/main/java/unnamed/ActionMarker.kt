package unnamed

/**
 * Marks an action that a class also tags with another role.
 */
interface ActionMarker : Action
