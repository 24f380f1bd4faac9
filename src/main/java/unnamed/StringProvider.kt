/*
 * Hands out ids in order of first request: keys a, b, a get 1, 2, 1.
 */
package unnamed

/**
 * Gives each key a stable positive id: the same key always gets the same id, a new key the next
 * one. Default list item ids are negative, so the two never meet.
 */
class StringProvider {

    private val ids = HashMap<Any?, Long>()

    @Synchronized
    fun resolve(key: Any?): Long = ids.getOrPut(key) { ids.size + 1L }
}
