/*
 * Two singleton states, Initial and Search, compared by identity.
 */
package unnamed

/**
 * What the country list shows.
 */
sealed class CountryContentState {
    object Initial : CountryContentState()

    /** The search bar is open over the list. */
    object Search : CountryContentState()
}
