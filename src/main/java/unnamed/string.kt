/*
 * Groups the string resource ids for country selection behind functions that return them.
 */
package unnamed

import com.ixratia.groundio.R

/** The texts of the country selection: its title, its no-results text and its search hint. */
object string {
    fun title(): Int = R.string.country_selection_title

    fun empty(): Int = R.string.country_selection_no_results

    fun hint(): Int = R.string.country_selection_search_hint
}
