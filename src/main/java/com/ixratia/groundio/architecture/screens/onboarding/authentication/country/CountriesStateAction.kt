/*
 * Carries a new country list and the current selection as one state change for the countries view.
 */
package com.ixratia.groundio.architecture.screens.onboarding.authentication.country

import androidx.annotation.Keep
import unnamed.CountriesStateChange
import unnamed.PhoneInfo
import unnamed.ViewStateSource

@Keep
sealed class CountriesStateAction : CountriesStateChange, ViewStateSource {
    @Keep
    data class UpdateCountriesState(
        override val countries: List<PhoneInfo>,
        override val selected: PhoneInfo
    ) : CountriesStateAction(),
        CountriesStateChange.Update {
        /**
         * Prints only a masked slot and the list size, so three countries give
         * UpdateCountriesState(*, 3).
         */
        override fun toString() = "${UpdateCountriesState::class.java.simpleName}(*, ${countries.size})"
    }
}
