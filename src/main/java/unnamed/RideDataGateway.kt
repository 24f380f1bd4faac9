/*
 * Contract for suspending ride data fetches, plus a check whether an id is cached.
 */
package unnamed

interface RideDataGateway {

    suspend fun fetchRideData(
        context: pm,
        cacheKey: ar,
        options: l14,
        params: bv2,
    ): ue0


    fun isCached(cacheKey: ar, id: String): Boolean
}
