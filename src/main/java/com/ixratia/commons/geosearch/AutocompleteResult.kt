/*
 * Closed set of autocomplete outcomes: too little input, a list of items, or an error code.
 */
package com.ixratia.commons.geosearch

import androidx.annotation.Keep
import unnamed.AutocompleteItem
import unnamed.ErrorCode

@Keep
sealed class AutocompleteResult {

    @Keep
    object InsufficientInput : AutocompleteResult()

    @Keep
    data class Success(val results: List<AutocompleteItem>) : AutocompleteResult() {

        override fun toString(): String =
            "${Success::class.java.simpleName}(results.size=${results.size})"
    }

    @Keep
    data class Failure(val error: ErrorCode) : AutocompleteResult()

    /**
     * InsufficientInput prints only its class name, while Failure, as a data class, generates its
     * own toString.
     */
    override fun toString(): String = javaClass.simpleName
}
