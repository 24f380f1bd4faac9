/*
 * Closed set of catalog actions. Two carry a query string, one delivers an autocomplete result,
 * and one carries an error message that also exposes a popup action.
 */
package com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.catalog

import androidx.annotation.Keep

import com.ixratia.commons.geosearch.AutocompleteResult
import com.ixratia.groundio.architecture.popup.PopupActionType

import unnamed.LocationSuggestionListener
import unnamed.PopupAction
import unnamed.SupportMessage

@Keep
sealed class CatalogAction : LocationSuggestionListener {
    @Keep data class SetQuery(val query: String) : CatalogAction()
    @Keep data class PostQuery(val query: String) : CatalogAction()
    @Keep data class DeliverAutocompleteResult(val autocompleteResult: AutocompleteResult) : CatalogAction()
    @Keep data class ShowError(val errorMessage: String) : CatalogAction(), PopupAction
   {
        // Built once per instance from errorMessage, with consumeAction fixed to false.
        override val popupAction: PopupActionType =
                PopupActionType.ShowSimpleMessage(SupportMessage(errorMessage), consumeAction = false)
    }
}
