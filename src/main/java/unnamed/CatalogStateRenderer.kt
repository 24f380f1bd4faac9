/*
 * Draws a catalog picker state onto the holder's views. It maps the state to a view state, syncs
 * the search text, shows either the address list or the shortcuts, replaces the adapter contents,
 * and shows progress or an error.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerState

internal class CatalogStateRenderer(
    private val receiver: DropoffPickerCatalogHolder
) : (DropoffPickerState.Catalog) -> Unit {

    override fun invoke(state: DropoffPickerState.Catalog) {

        val viewState = receiver.autocompleteMapper.map(state)

        // The field is only rewritten when its text differs, because setText fires the holder's
        // TextWatcher, which dispatches a new PostQuery.
        if (viewState.query != receiver.searchInput.text.toString()) {
            receiver.searchInput.apply {
                setText(viewState.query)
                setSelection(text.length)
            }
        }

        val showCatalog = viewState.showCatalogItems

        // The address list and the shortcut items are shown alternately
        receiver.addressList.visibility = (!showCatalog).toVisibility()
        receiver.shortcutViews.forEach { it.visibility = showCatalog.toVisibility() }

        receiver.resultsAdapter.clear()
        receiver.resultsAdapter.submitList(viewState.autocompleteItems)

        with(receiver.progressView) {
            // The progress view stays visible while loading and also while an error message is
            // present.
            animateAlpha(viewState.isProgressing || viewState.errorMessage != null)

            if (viewState.errorMessage == null) {
                showLoadingMessage()
            } else {
                showError(viewState.errorMessage)
            }
        }
    }
}
