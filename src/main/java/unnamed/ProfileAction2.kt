/*
 * Marker interface that groups profile actions under BaseProfileAction.
 */
package unnamed

interface ProfileAction2 : BaseProfileAction
