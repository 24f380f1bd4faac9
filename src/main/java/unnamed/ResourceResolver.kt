/*
 * Maps strings to typed values by key, and items to strings.
 */
package unnamed

interface ResourceResolver : ScopeProvider {

    fun <T> resolve(key: ResourceKey<T>, string: String): T

    fun <T> encode(serializer: Serializer<in T>, item: T): String

}
