/*
 * Marker interface joining Action2 and NavigationAction without adding members.
 */
package unnamed

interface NavigationMarker : Action2, NavigationAction
