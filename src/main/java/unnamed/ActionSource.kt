/*
 * Declares an internal interface that only extends Action2, adding no members.
 */
package unnamed

internal interface ActionSource : Action2
