package unnamed

interface SuggestionSource {
    suspend fun load(request: SuggestionRequest): Suggestion

    interface SuggestionRequest {
        val source: Source
    }
}
