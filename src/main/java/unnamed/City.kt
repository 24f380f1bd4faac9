/*
 * A plain data class; country_code may be null.
 */
package unnamed

data class City(val id: String, val center: GeoPoint, val country_code: String?)
