package unnamed

/**
 * An API error body, e.g. {"error": "name", "message": "text"} or field errors {"phone": ["invalid"]}.
 */
class ApiErrorBody : LinkedHashMap<String, Any?>() {
    operator fun component1(): String? = get("error") as? String

    operator fun component2(): String? = get("message") as? String
}
