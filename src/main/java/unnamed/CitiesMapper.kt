/*
 * Re-keys the response map by each city's own id; if an id repeats, the last city with it wins.
 */
package unnamed

/** The server's city list as the registry: each city keyed by its id. */
object CitiesMapper : (Cities) -> Cities {

    override fun invoke(response: Cities): Cities = Cities(response.cities.values.associateBy { it.id })
}
