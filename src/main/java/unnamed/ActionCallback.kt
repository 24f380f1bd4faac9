/*
 * Declares a marker interface that extends Action2 and adds no members.
 */
package unnamed

interface ActionCallback : Action2
