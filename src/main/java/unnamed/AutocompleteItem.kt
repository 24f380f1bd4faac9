package unnamed

/**
 * A result of the address search.
 */
class AutocompleteItem
