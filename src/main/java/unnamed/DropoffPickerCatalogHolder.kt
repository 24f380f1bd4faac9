/*
 * Builds the drop-off picker's catalog screen, made of a search field, a result list and three
 * shortcut rows. Each text edit dispatches a PostQuery action. Two lifecycle listeners attach
 * middleware for PostQuery and SelectAutocomplete to the store on start and detach it on stop.
 * Store state is observed through CatalogStateSelector and drawn by CatalogStateRenderer, which
 * reads this holder's public views, adapter and mapper.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import java.time.Duration
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerAction
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.catalog.CatalogAction
import com.ixratia.groundio.design.WheelyProgressNotificationView
import com.ixratia.uilib.components.WheelyListItem

internal class DropoffPickerCatalogHolder(
    parent: ViewGroup
) : LayoutHolder(parent, R.layout.view_dropoff_picker_catalog, null),
    StoreBindingHost,
    TextWatcher {

    val searchInput: EditText
    val addressList: RecyclerView
    val shortcutViews: List<View>
    val progressView: WheelyProgressNotificationView

    /**
     * Holds the autocomplete rows; its click handler is wrapped in init so that address rows
     * dispatch a selection.
     */
    val resultsAdapter = DiffListAdapter<DropoffAddressItem.AddressViewHolder>(true)
    /**
     * Turns a catalog state into the view state that the renderer draws.
     */
    val autocompleteMapper = CatalogSearchModel(context)

    init {
        with(containerView) {
            val searchInputItem = findViewById<WheelyListItem>(R.id.dropoff_picker_search_item)

            searchInput = searchInputItem.input
            // Tapping anywhere on the search row opens the keyboard for the input.
            searchInputItem.onClick {
                searchInput.showKeyboard()
            }

            searchInput.apply {
                setHint(R.string.search_address_or_postcode_hint)
                setSingleLine(true)
                maxLines = 1
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                // IME_ACTION_SEARCH gives the keyboard a search key, and presses of that key go to
                // the shared listener.
                setOnEditorActionListener(SearchEditorActionListener.instance)
                // The holder watches its own field, so that every edit becomes a PostQuery
                // dispatch.
                addTextChangedListener(this@DropoffPickerCatalogHolder)
            }

            addressList = findViewById(R.id.dropoff_picker_address_list)
            addressList.layoutManager = LinearLayoutManager(addressList.context)
            addressList.adapter = resultsAdapter
            addressList.addItemDecoration(DividerItemDecoration(addressList.context, RecyclerView.VERTICAL))
            addressList.setHasFixedSize(true)

            progressView =
                findViewById(R.id.dropoff_picker_catalog_progress_notification)
            // The view is hidden at once at creation; the renderer fades it in while loading or
            // showing an error.
            progressView.fadeOut(Duration.ZERO)

            val mapItem = findViewById<View>(R.id.dropoff_picker_map_item)
            val airportsItem = findViewById<View>(R.id.dropoff_picker_airports_item)
            val railwayStationsItem = findViewById<View>(R.id.dropoff_picker_railway_stations_item)

            // The shortcuts are kept as a list so the renderer can toggle them together, always
            // opposite to the address list.
            shortcutViews = listOf(mapItem, airportsItem, railwayStationsItem)

            mapItem.setOnClickListener(ClickActions.GOTO_MAP)

            airportsItem.setOnClickListener { ActionDispatcher2.dispatch(DropoffPickerAction.GotoAirports) }

            railwayStationsItem.setOnClickListener(ActionClickListener.dropoffPickerClick)

            // Wraps the adapter's existing handler, which may be null, so that non-address clicks
            // still reach it.
            resultsAdapter.onItemClick = CatalogItemClickHandler(resultsAdapter.onItemClick)
        }

        lifecycle.addListener(
            PostQuerySubscription(
                ItemMiddleware(mappers = ItemMapperFactory)
            )
        )

        lifecycle.addListener(
            SelectAutocompleteSubscription(
                DropoffResolveMiddleware(rideRepository = PlacesRepository(context))
            )
        )

        // Registered after every view field is assigned, because the renderer reads all of them.
        observeState(CatalogStateSelector, CatalogStateRenderer(this))
    }

    override fun afterTextChanged(s: Editable) {
        // Fires after every edit, including text set by the renderer, and posts the full current
        // text as the query.
        ActionDispatcher2.dispatch(CatalogAction.PostQuery(s.toString()))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No implementation
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No implementation
    }

    override fun onClick() {
        super.onClick()
        searchInput.showKeyboard()
    }

}
