/*
 * A car reduced to a single field, its geographic position.
 */
package unnamed

data class Car(val position: GeoPoint)
