/*
 * Lists the country picker's actions: showing and closing it, opening and closing search, clearing
 * or posting a query, and picking a country. Each of the seven cases also implements one
 * RideAction2 subtype, and the data cases expose their value through that subtype's property.
 */
package com.ixratia.groundio.architecture.screens.onboarding.authentication.country

import androidx.annotation.Keep
import unnamed.ModalNavigator
import unnamed.PhoneInfo
import unnamed.RideAction2
import unnamed.ViewAction

@Keep
sealed class CountrySelectionAction : ModalNavigator, ViewAction, RideAction2 {
    /**
     * The objects print their simple class name, and the two data classes override this with
     * masked forms.
     */
    override fun toString() = this::class.java.simpleName

    @Keep
    object Show : CountrySelectionAction(), RideAction2.Dismiss

    @Keep
    object Close : CountrySelectionAction(), RideAction2.Pay

    @Keep
    object OpenSearch : CountrySelectionAction(), RideAction2.Cancel

    @Keep
    object CloseSearch : CountrySelectionAction(), RideAction2.Reset

    @Keep
    object ClearQuery : CountrySelectionAction(), RideAction2.Open

    @Keep
    data class PostQuery(override val query: String) : CountrySelectionAction(),
        RideAction2.Search {
        /**
         * Only the query length is shown, so "uk" gives PostQuery(2).
         */
        override fun toString() = "${PostQuery::class.java.simpleName}(${query.length})"
    }

    @Keep
    data class CountrySelected(override val country: PhoneInfo) : CountrySelectionAction(),
        RideAction2.Country {
        /**
         * The chosen country is always printed as *.
         */
        override fun toString() = "${CountrySelected::class.java.simpleName}(*)"
    }
}
