/*
 * Duplicate sources collapse into one entry, because the targets become a set.
 */
package unnamed

object EventParams {
    /** The targets an analytics event goes to. */
    @JvmStatic
    fun of(vararg sources: AnalyticsSource): Set<AnalyticsSource> = sources.toSet()
}
