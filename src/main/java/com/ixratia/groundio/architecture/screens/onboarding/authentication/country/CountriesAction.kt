/*
 * Defines the single action that asks the countries screen to load its list.
 */
package com.ixratia.groundio.architecture.screens.onboarding.authentication.country

import androidx.annotation.Keep
import unnamed.CountriesScreenAction

@Keep
sealed class CountriesAction : CountriesScreenAction {
    override fun toString() = this::class.java.simpleName

    @Keep
    object LoadCountries : CountriesAction(), CountriesScreenAction.Load
}
