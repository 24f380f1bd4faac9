/*
 * Turns item-listener callbacks into dispatched actions: a reset sends a queue-zone request, and
 * loaded items send a success carrying the list.
 */
package unnamed

import com.ixratia.groundio.architecture.queuezone.QueueZonesAction

internal class QueueZonesDispatcher : SelectionListener.ItemsListener {

    override fun onReset() {
        ActionDispatcher.dispatch(QueueZonesAction.Request)
    }

    override fun onItemsLoaded(items: List<QueueItem>) {
        ActionDispatcher.dispatch(QueueZonesAction.Success(items))
    }
}
