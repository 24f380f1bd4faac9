package unnamed

/**
 * A popup action that also shows a second popup of its own.
 */
interface PopupActionHolder : Handleable
