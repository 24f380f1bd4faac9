/*
 * Holds the country search query and its content state, which start empty and Initial.
 */
package unnamed

data class CountrySelectionState(
    val query: String = "",
    val contentState: CountryContentState = CountryContentState.Initial,
)
