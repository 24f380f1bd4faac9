/*
 * Returns the query from source's selectionLens for a State, or null.
 */
package unnamed

class SourceMapper(private val source: CountrySelectionView<State>) : Function1<State, String?> {
    override fun invoke(state: State): String? {
        return source.selectionLens(state)?.query
    }
}
