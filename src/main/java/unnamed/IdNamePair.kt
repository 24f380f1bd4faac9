/*
 * Data class pairing non-null id and name strings, compared by value.
 */
package unnamed

data class IdNamePair(val id: String, val name: String)
