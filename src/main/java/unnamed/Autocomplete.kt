/*
 * Sealed, so a when over an entry covers Site, Query and the Suggestion family. Place and
 * TypedSuggestion both extend Suggestion, so a check for Suggestion matches them too.
 */
package unnamed

/**
 * An entry of the dropoff search: a known site, a typed query, a place or a suggestion.
 */
sealed class Autocomplete {
    /** A site with its position and address lines, ready to become the dropoff. */
    data class Site(
        val address: Address? = null,
        val position: GeoPoint = GeoPoint(0.0, 0.0),
        val name: String? = null,
        val came_from: String? = null,
        val line1: String? = null,
        val line2: String? = null
    ) : Autocomplete() {
        /**
         * The default position (0.0, 0.0) means no position, so a site standing exactly there also
         * counts as having none.
         */
        fun hasPosition(): Boolean = position.latitude != 0.0 || position.longitude != 0.0
    }

    /**
     * Holds the text as typed, not yet matched to anything.
     */
    data class Query(val query: String) : Autocomplete()

    /** A place known only by its reference (an address found or a site nearby); its site is looked up before it can be used. */
    data class Place(val place_id: String, val line1: String? = null, val line2: String? = null) : Suggestion()

    /**
     * Open, so Place and TypedSuggestion share it as their base.
     */
    open class Suggestion : Autocomplete()

    data class TypedSuggestion(val type: String) : Suggestion()
}
