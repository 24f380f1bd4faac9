/*
 * Immutable state holding an optional selected phone entry and the list to choose from.
 */
package com.ixratia.commons.architecture.countries

import androidx.annotation.Keep
import unnamed.PhoneInfo

@Keep
data class CountriesState(
    val selected: PhoneInfo? = null,
    val countries: List<PhoneInfo> = emptyList()
) {

    /**
     * Hides the selection and logs only the list size.
     */
    override fun toString(): String =
        "${CountriesState::class.java.simpleName}(*, countries.size=${countries.size})"
}
