/*
 * Marker interface that places screen actions under BaseScreenAction.
 */
package unnamed

interface ScreenAction : BaseScreenAction
