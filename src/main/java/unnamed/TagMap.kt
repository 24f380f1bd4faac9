/*
 * Insertion-ordered string map with lookups by tag name.
 */
package unnamed

import java.util.LinkedHashMap

class TagMap
{
    val tags: MutableMap<String, String> = LinkedHashMap()

    fun findTag(tag: String): String?
    {
        return tags[tag]
    }

    // Only the first key is looked up, and an empty list or a missing tag returns fallback; for
    // example, keys a and b with only b stored return fallback.
    fun resolveFirstTag(keys: List<String>, fallback: String = ""): String
    {
        return keys.firstOrNull()?.let { query ->
            findTag(query)
        } ?: fallback
    }

    fun joinTagValues(keys: List<String>): String
    {
        // Missing tags are skipped; for example, keys a, b and c with a→x and c→z stored give "x,
        // z".
        return keys.mapNotNull { query ->
            findTag(query)
        }.joinToString(", ")
    }
}
