/*
 * Request body carrying the dropoff's geographic position as its only field.
 */
package unnamed

data class DropoffBody(val position: GeoPoint)
