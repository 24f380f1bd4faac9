/*
 * Shows a searchable country list inside a view holder and turns user input into session actions.
 * Toolbar clicks, search text, the search back and clear buttons, and item clicks each build an
 * action through the session and send it with dispatchAction. Three state observers, registered at
 * the end of init, read the store through the two lenses. They toggle search visibility, show or
 * hide the clear button, and map countries plus selection into list items and the no-results text.
 * onShow and onHide switch touch-mode focus so the keyboard stays hidden when the view appears.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixratia.commons.architecture.countries.CountriesState
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyToolbarSearch
import com.ixratia.uilib.components.WheelyToolbarV2

import java.util.Locale

public abstract class CountrySelectionView<S : AppState>(
    private val activity: Activity,
    container: ViewGroup,
    toCountriesLens: (S) -> CountriesState?,
    toCountrySelectionState: (S) -> CountrySelectionState?,
    private val session: PermissionSession
) : ViewHolder(container, R.layout.view_country_selection), StateBinder<S> {

    private val countriesLens = toCountriesLens
    val selectionLens = toCountrySelectionState

    private val toolbar: WheelyToolbarV2 = itemView.findViewById(R.id.country_selection_toolbar)
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.country_selection_countries)
    private val searchToolbar: WheelyToolbarSearch = toolbar.toolbarSearch
    private val noResultsView: TextView = itemView.findViewById(R.id.country_selection_no_results)
    /**
     * Clicks on items that are not a CountryItem are ignored. A CountryItem click dispatches
     * selectCountry for that item's country.
     */
    private val adapter = DiffListAdapter<BaseViewHolder>(true)
        .apply { onItemClick = { item, _ -> (item as? CountryItem)?.let { dispatchAction(session.selectCountry(it.country)) } } }
    private val itemMapper = CountryItemMapper(StringProvider())

    @Suppress("UNCHECKED_CAST")
    override fun storeOf(): Store<S> = currentStore() as Store<S>

    init {
        toolbar.setUpToolbar()
        recyclerView.addOnScrollListener(ToolbarScrollEffect(toolbar, toolbar.context.dpToPx(16), R.color.white))

        toolbar.setOnActionClick {
            dispatchAction(session.openSearch())
        }

        toolbar.setOnNavigationIconClick {
            dispatchAction(session.close())
        }

        toolbar.title = toolbar.context.getString(string.title())

        noResultsView.setCornerAndSpacing(PaddingSides(true, false, true))
        noResultsView.text = noResultsView.resolveString(string.empty())

        recyclerView.disableTouch()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.addOnScrollListener(
            ScrollListener(
                recyclerView,
                ScrollStateHolder,
                object : ScrollCallbacks {

                    override fun onScrolled(dy: Int, stableDy: Int) {
                        // A positive stableDy sets only the first flag and a negative one only the
                        // second. Zero clears both.
                        toolbar.setScrolled(stableDy > 0, stableDy < 0)
                    }
                }
            )
        )
        recyclerView.addOnScrollListener(HideKeyboardOnScrollListener(recyclerView, activity))

        // Null text counts as empty. The text is trimmed and then uppercased in the default
        // locale, so " fr " is dispatched as "FR". The second lambda returns null for true and
        // clearQuery() for false or null.
        bindTextInput(
            this,
            searchToolbar.input,
            { dispatchAction(session.search((it?.toString()?.trim() ?: "").uppercase(Locale.getDefault()))) },
            { if (it ?: false) null else session.clearQuery() }
        )

        searchToolbar.hint = searchToolbar.context.getString(string.hint())
        searchToolbar.setBackAction { dispatchAction(session.closeSearch()) }
        // Clearing dispatches an empty search, not clearQuery.
        searchToolbar.setClearAction { dispatchAction(session.search("")) }

        observeState(
            this,
            { selectionLens(it)?.contentState is CountryContentState.Search },
            ::setSearchVisibility
        )

        observeState(
            this,
            {
                // The clear button is visible only in the Search content state with a non-empty
                // query.
                selectionLens(it)?.contentState is CountryContentState.Search
                        && selectionLens(it)?.query.isNullOrEmpty().not()
            },
            { searchToolbar.setClearVisibility(it) }
        )

        observeState(
            this,
            {
                // This yields null unless both lenses give a value, so the list is never mapped
                // from only half the state.
                val countries = countriesLens(it)
                val selection = selectionLens(it)
                if (countries != null && selection != null) Pair(countries, selection) else null
            },
            ::setCountriesForSelection
        )
    }

    private fun setCountriesForSelection(pair: Pair<CountriesState, CountrySelectionState>) {
        val (countries, selection) = pair

        // The mapper produces both the items and the showNoResults flag, so the list and the empty
        // message always come from the same mapping.
        val state = itemMapper.map(countries.countries, selection)
        noResultsView.visibility = state.showNoResults.toVisibility()
        adapter.submitList(state.items)
    }

    fun dispatchAction(action: RideAction2) {
        // All actions from this view go through StateBinder.of(this).
        StateBinder.of(this).invoke(action)
    }

    private fun setSearchVisibility(showSearch: Boolean) {
        // Visibility animates only on a change, so repeated values don't restart the fade. The
        // keyboard is still shown or hidden on every call.
        val lastVisible = toolbar.toolbarSearch.isVisibleNow
        if (showSearch) {
            if (!lastVisible) {
                toolbar.toolbarSearch.animateAlpha(true)
            }
            toolbar.toolbarSearch.input.showKeyboard()
        } else {
            if (lastVisible) {
                toolbar.toolbarSearch.animateAlpha(false)
            }
            toolbar.toolbarSearch.input.hideKeyboard()
        }
    }

    override fun onHide() {
        super.onHide()
        itemView.isFocusableInTouchMode = false
    }

    override fun onShow() {
        super.onShow()
        // The item view takes focus before the keyboard is hidden. onHide turns focusability off
        // again.
        itemView.isFocusableInTouchMode = true
        itemView.requestFocus()
        itemView.hideKeyboard()
    }
}
