package unnamed

/**
 * An entry of the dropoff search: a known site, a typed query, a place or a suggestion.
 */
sealed class Autocomplete {
    data class Site(val id: String) : Autocomplete()

    data class Query(val query: String) : Autocomplete()

    data class Place(val id: String) : Autocomplete()

    open class Suggestion : Autocomplete()

    data class TypedSuggestion(val type: String) : Suggestion()
}
