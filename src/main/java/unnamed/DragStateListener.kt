/*
 * Makes a drag state listener a kind of ActionHost, adding no members.
 */
package unnamed

interface DragStateListener : ActionHost
