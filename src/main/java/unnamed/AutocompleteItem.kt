package unnamed

/**
 * A result of the address search.
 */
typealias AutocompleteItem = Autocomplete
