/*
 * Releases every non-null releasable held in the cache's entries, then empties both entries and
 * pending.
 */
package unnamed

class CacheReleaser(
	private val cache: Cache
) : Releaser {

	override fun release() {
		val w =  cache
		val values = w.entries.values
		val iterator = values.iterator()
		for (element in iterator) {
			val n = (element.releasable ?: continue)
			n.release()
		}
		w.entries.clear()
		w.pending.clear()
	}
}
