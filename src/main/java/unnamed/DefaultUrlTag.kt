/*
 * Supplies one shared, empty map as the default url parameters.
 */
package unnamed

/** Parameters for a url opened outside the app. */
object DefaultUrlTag {
    val EMPTY: Map<String, String> = emptyMap()
}
