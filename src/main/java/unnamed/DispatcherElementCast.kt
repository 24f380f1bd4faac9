/*
 * Maps a coroutine context element to itself when it is a CoroutineDispatcher, and to null
 * otherwise.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

object DispatcherElementCast : (CoroutineContext.Element) -> CoroutineDispatcher? {
    override fun invoke(element: CoroutineContext.Element): CoroutineDispatcher? =
        element as? CoroutineDispatcher
}
