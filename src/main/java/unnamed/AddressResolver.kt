/*
 * Declares a suspending address fetch, optionally given a Rect2 location.
 */
package unnamed

internal interface AddressResolver {

    suspend fun fetchAddress(location: Rect2? = null)
}
