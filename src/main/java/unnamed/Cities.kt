/*
 * Wraps a map of cities, and both lookups scan its values in iteration order, returning the first
 * match or null.
 */
package unnamed

data class Cities(val cities: Map<String, City>) {

    fun findCityById(id: String): City? {
        return cities.values.firstOrNull { it.id == id }
    }

    fun findCityByCountryCode(countryCode: String): City? {
        return cities.values.firstOrNull { it.country_code == countryCode }
    }

    companion object {
        /**
         * Last-resort city built from fixed coordinates and the "RU" code.
         */
        val FINAL_FALLBACK_CITY = City(
            "final fallback city - Moscow",
            GeoPoint(55.753445, 37.620418),
            "RU"
        )
    }
}
