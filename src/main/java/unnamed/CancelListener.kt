/*
 * Declares a marker interface that extends Action2 and adds no members of its own.
 */
package unnamed

interface CancelListener : Action2
