package unnamed

import android.content.Context

internal class CatalogSearchModel(val context: Context) {
	val repository = Suppliers.instance

	/**
	 * Search screen state; errorMessage is null when there is no error.
	 */
	data class ViewModel(
		val isProgressing: Boolean,
		val errorMessage: String? = null,
		val autocompleteItems: List<DropoffAddressItem> = emptyList(),
		val showCatalogItems: Boolean,
		val query: String
	)
}
