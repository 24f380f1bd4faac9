package unnamed

/**
 * What the country list shows.
 */
sealed class CountryContentState {
    object Initial : CountryContentState()
}
