package unnamed

data class CountriesListState(
    val items: List<ListItem<out BaseViewHolder>>,
    val showNoResults: Boolean
) {

    /**
     * The output is labelled CountriesListViewModel rather than this class's own name.
     */
    override fun toString(): String =
        "CountriesListViewModel(items=$items, showNoResults=$showNoResults)"
}
