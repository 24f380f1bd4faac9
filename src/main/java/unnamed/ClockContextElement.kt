/*
 * Coroutine context element stored under Key, whose collect takes a block of Long and returns its
 * result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal interface ClockContextElement : CoroutineContext.Element {

    object Key : CoroutineContext.Key<ClockContextElement>

    override val key: CoroutineContext.Key<*> get() = Key

    companion object {
        const val INITIAL = 0
    }

    suspend fun <R> collect(block: (Long) -> R): R
}
