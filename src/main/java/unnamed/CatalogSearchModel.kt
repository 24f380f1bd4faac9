/*
 * Turns a drop-off picker catalog state into a flat view model. A successful autocomplete yields
 * address rows built with the shared SiteFormatter instance and hides the catalog. A failure
 * carries a localized message naming the error. Any other result shows the catalog. The progress
 * flag and the query pass through unchanged.
 */
package unnamed

import android.content.Context
import com.ixratia.commons.geosearch.AutocompleteResult
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerState

internal class CatalogSearchModel(val context: Context) {
	val repository = SiteFormatter.instance

	data class ViewModel(
		val isProgressing: Boolean,
		val errorMessage: String? = null,
		val autocompleteItems: List<DropoffAddressItem> = emptyList(),
		val showCatalogItems: Boolean,
		val query: String
	)

	/**
	 * The catalog shows while the query is too short to search; a failure names its error.
	 */
	fun map(state: DropoffPickerState.Catalog): ViewModel = when (val result = state.autocompleteResult) {
		is AutocompleteResult.Success -> ViewModel(state.isProgressing, null,
			result.results.map { DropoffAddressItem(repository, it) }, false, state.query)
		is AutocompleteResult.Failure -> ViewModel(state.isProgressing, context.getString(R.string.dropoff_picker_search_failed, result.error.name),
			showCatalogItems = false, query = state.query)
		else -> ViewModel(state.isProgressing, showCatalogItems = true, query = state.query)
	}
}
