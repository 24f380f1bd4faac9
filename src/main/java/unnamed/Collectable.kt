/*
 * Declares collectInto, which pairs a ResultCollector of R with a suspending Q-to-R block.
 */
package unnamed

interface Collectable<Q> {

    fun <R> collectInto(receiver: ResultCollector<R>, block: suspend (Q) -> R)
}
