/*
 * Declares suspending loading of a Suggestion for a request that names its Source.
 */
package unnamed

import unnamed.Autocomplete.Suggestion

interface SuggestionSource {
    suspend fun load(request: SuggestionRequest): Suggestion

    interface SuggestionRequest {
        val source: Source
    }
}
