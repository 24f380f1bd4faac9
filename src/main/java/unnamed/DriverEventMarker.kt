/*
 * Marker interface that only extends Action2 and declares no members.
 */
package unnamed

interface DriverEventMarker: Action2
