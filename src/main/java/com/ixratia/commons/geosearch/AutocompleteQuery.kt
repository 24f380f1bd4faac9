/*
 * Autocomplete input: query text plus an optional session id, null by default.
 */
package com.ixratia.commons.geosearch

import androidx.annotation.Keep

@Keep
data class AutocompleteQuery(
    val query: String,
    val sessionId: String? = null
)
