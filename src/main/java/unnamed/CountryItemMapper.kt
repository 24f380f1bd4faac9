/*
 * Filters, groups and labels the countries in their given order, so the labels appear in the order
 * their first countries arrive.
 */
package unnamed

/**
 * The country list for a selection: countries whose name holds the query (search queries come in
 * upper case) or whose calling code starts with it, under a label for each first letter; no
 * match shows the no-results text. Ids stay stable per country and label.
 */
class CountryItemMapper(private val ids: StringProvider) {

    fun map(countries: List<PhoneInfo>, selection: CountrySelectionState): CountriesListState {
        val query = selection.query
        val found = countries.filter {
            // A leading + is dropped before matching codes, so the query +44 matches code 44; an
            // empty query keeps every country.
            it.name.uppercase().contains(query) || it.phone_code.startsWith(query.trimStart('+'))
        }
        val items = mutableListOf<ListItem<out BaseViewHolder>>()
        found.groupBy { it.name.take(1).uppercase() }.forEach { (letter, group) ->
            items += CountryLabelItem(letter, ids.resolve("label:$letter"))
            group.forEach { items += CountryItem(it, ids.resolve(it)) }
        }
        // The flag is true when nothing matched.
        return CountriesListState(items, found.isEmpty())
    }
}
