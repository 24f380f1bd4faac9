/*
 * Reduces order actions into the current order's state, and is the only place that opens or closes
 * its modals and dropoff picker. Back unwinds one layer at a time. Picker actions change a
 * sub-state only while that sub-state is the one showing, through the private helpers at the end.
 * Results that arrive for a page already left are dropped. Unknown actions return the state
 * unchanged.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderDropoffPickerState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderState
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsModalState
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerAction
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.catalog.CatalogAction
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.maplocationpicker.MapLocationPickerAction
import com.ixratia.groundio.architecture.screens.webview.WebViewState
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerState
import com.ixratia.groundio.architecture.screens.home.support.SupportState

/**
 * The current order's own state: the ride as updated, the modal the order actions open, and the
 * dropoff picker. Back closes the picker first, then the modal; an open picker moves between its
 * catalog and its map.
 */
object OrderReducer : Reducer<OrderAction, CurrentOrderState, ApplicationState> {
    /**
     * Pure: every branch returns a copy or the same state, and nothing is dispatched from here.
     */
    override fun reduce(action: OrderAction, state: CurrentOrderState, appState: ApplicationState): CurrentOrderState =
        when (action) {
            // Back closes the first open layer, in this order: the picker, then the Details
            // modal's inner modal, then the Chat modal's inner modal (reset to an empty Chat),
            // then a Purchases price page (back to receipts), and otherwise the whole modal. For
            // example, Details showing the passenger photo needs two backs: the first clears the
            // photo and the second closes Details.
            GoBackAction -> if (state.dropoffPickerState != null) state.copy(dropoffPickerState = null)
                else if ((state.modalState as? CurrentOrderModalState.Details)?.modalState != null) state.details(null)
                else if ((state.modalState as? CurrentOrderModalState.Chat)?.modalState != null) state.copy(modalState = CurrentOrderModalState.Chat())
                else if ((state.modalState as? CurrentOrderModalState.Purchases)?.subState is PurchasesState.Price)
                    // The cast is known to hold, because the condition just above checked that the
                    // modal is Purchases.
                    state.copy(modalState = (state.modalState as CurrentOrderModalState.Purchases).copy(subState = PurchasesState.Receipts()))
                else state.copy(modalState = null)
            // This opens the chat, and an open chat is returned as it is, so a camera or other
            // inner modal it shows survives.
            CurrentOrderAction.DefaultHandler ->
                if (state.modalState is CurrentOrderModalState.Chat) state else state.copy(modalState = CurrentOrderModalState.Chat())
            is ChatItemAction.Content ->
                if (state.modalState is CurrentOrderModalState.Chat) state.copy(modalState = CurrentOrderModalState.Chat(ModalState.Camera(action.content))) else state
            is CurrentOrderAction.UpdateCurrent -> state.copy(ride = action.ride)
            is CurrentOrderAction.DoResolveDropoff -> state.copy(
                modalState = null,
                goServingAfterResolveDropoff = action.goServingAfter,
                dropoffPickerState = CurrentOrderDropoffPickerState()
            )
            // The resolved dropoff goes on the ride as it now stands: a ride sent serving after it keeps that status.
            is CurrentOrderAction.DropoffResolved ->
                state.copy(ride = state.ride?.copy(dropoff = action.ride.dropoff) ?: action.ride, goServingAfterResolveDropoff = false, dropoffPickerState = null)
            // These plain modals replace whatever modal is open, including one with an inner
            // state.
            CurrentOrderAction.ShowPassengerPhoto -> state.copy(modalState = CurrentOrderModalState.PassengerPhoto)
            CurrentOrderAction.OpenOrderDetails -> state.copy(modalState = CurrentOrderModalState.Details())
            CurrentOrderAction.OpenMapSettings -> state.copy(modalState = CurrentOrderModalState.MapSettings)
            is CurrentOrderAction.GoPurchases ->
                state.copy(modalState = CurrentOrderModalState.Purchases(context = action.parkingContext))
            is CurrentOrderAction.OpenRideSupport -> state.copy(
                modalState = CurrentOrderModalState.Support(
                    SupportState.Ride(MdtVersionData().appVersion.orEmpty(), action.supportPhone)
                )
            )
            is PurchasesAction -> (state.modalState as? CurrentOrderModalState.Purchases)
                ?.let { state.copy(modalState = PurchasesReducer.reduce(action, it, appState)) } ?: state
            // The Details actions change only the inner modal, and only while Details is open;
            // otherwise details() returns the state unchanged.
            DetailsAction.ShowPassengerPhoto -> state.details(DetailsModalState.PassengerPhoto)
            DetailsAction.OpenChat -> state.details(DetailsModalState.Chat())
            is DetailsAction.ShowLegalInfo -> state.details(DetailsModalState.LegalInfo(WebViewState(action.httpUrl)))
            // Going to the map starts from a fresh MapLocationPicker, so an anchor or resolving
            // state from an earlier visit is not kept.
            DropoffPickerAction.GotoMap -> state.pick(DropoffPickerState.MapLocationPicker())
            // Back inside the picker and the catalog action both build a new Catalog instead of
            // restoring the earlier one.
            DropoffPickerAction.NavigateBack -> state.pick(DropoffPickerState.Catalog())
            is MapLocationPickerAction.SetCameraAnchor -> state.mapPicker { it.copy(cameraAnchor = action.anchor) }
            is MapLocationPickerAction.NotifyTargetResolved -> state.mapPicker { it.copy(resolvingState = action.locationTargetResolvingState) }
            DropoffPickerAction.GotoCatalog -> state.pick(DropoffPickerState.Catalog())
            // Both nearby pages are the same NearBy sub-state, told apart by the site type string.
            DropoffPickerAction.GotoAirports -> state.pick(DropoffPickerState.NearBy(AIRPORT))
            DropoffPickerAction.GotoRailwayStations -> state.pick(DropoffPickerState.NearBy(RAILWAY_HUB))
            is DropoffPickerAction.SearchNearby -> state.nearBy { it.copy(isProgressing = true, message = null) }
            is DropoffPickerAction.DeliverNearbySearchResult -> state.nearBy {
                // A result ends the progress either way: loaded sites become autocomplete places
                // (id and two address lines), and a failure keeps the earlier result and shows its
                // message.
                when (val result = action.result) {
                    is SitesLoader.SiteResult.SitesLoaded ->
                        it.copy(result = result.sites.map { site -> Autocomplete.Place(site.id, site.line1, site.line2) }, isProgressing = false)
                    is SitesLoader.SiteResult.LoadFailure -> it.copy(isProgressing = false, message = result.errorMessage)
                }
            }
            is CatalogAction.SetQuery -> state.catalog { it.copy(query = action.query) }
            is CatalogAction.PostQuery -> state.catalog {
                // Progress shows only for a query long enough to be searched, counted after
                // trimming, so "  ab " counts as 2 characters; the query is stored either way.
                it.copy(query = action.query, isProgressing = action.query.trim().length >= ItemMiddleware.MIN_QUERY_LENGTH)
            }
            is CatalogAction.DeliverAutocompleteResult ->
                state.catalog { it.copy(autocompleteResult = action.autocompleteResult, isProgressing = false) }
            is CatalogAction.ShowError -> state.catalog { it.copy(isProgressing = false) }
            else -> state
        }

    /**
     * Returns the state unchanged unless the modal is Details; a null argument clears the inner
     * modal.
     */
    private fun CurrentOrderState.details(modal: DetailsModalState?) =
        (modalState as? CurrentOrderModalState.Details)?.let { copy(modalState = it.copy(modalState = modal)) } ?: this

    /**
     * Applies the change only while the picker is open and on its catalog, so a late autocomplete
     * result or error after the driver moved to the map or a nearby page is ignored.
     */
    private fun CurrentOrderState.catalog(change: (DropoffPickerState.Catalog) -> DropoffPickerState.Catalog) =
        (dropoffPickerState?.subState as? DropoffPickerState.Catalog)?.let { pick(change(it)) } ?: this

    /**
     * Same guard for the nearby page: a search result reaching another sub-state is dropped.
     */
    private fun CurrentOrderState.nearBy(change: (DropoffPickerState.NearBy) -> DropoffPickerState.NearBy) =
        (dropoffPickerState?.subState as? DropoffPickerState.NearBy)?.let { pick(change(it)) } ?: this

    /**
     * Same guard for the map picker, so camera moves only land while the map is showing.
     */
    private fun CurrentOrderState.mapPicker(change: (DropoffPickerState.MapLocationPicker) -> DropoffPickerState.MapLocationPicker) =
        (dropoffPickerState?.subState as? DropoffPickerState.MapLocationPicker)?.let { pick(change(it)) } ?: this

    /**
     * Swaps the picker's sub-state and keeps its other fields; with the picker closed it does
     * nothing, so picker actions cannot reopen it.
     */
    private fun CurrentOrderState.pick(subState: DropoffPickerState) =
        dropoffPickerState?.let { copy(dropoffPickerState = it.copy(subState = subState)) } ?: this

    /** The site types of the nearby searches, as DropoffAddressItem names them. */
    const val AIRPORT = "airport"
    const val RAILWAY_HUB = "railway_hub"
}
