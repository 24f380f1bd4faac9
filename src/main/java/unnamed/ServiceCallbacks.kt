/*
 * Callback contract for stream traffic: data for a numbered stream with a token and a speculative
 * flag, received item lists, events, and list updates with a flushed flag. defaultImpl holds one
 * shared DefaultServiceCallbacks instance.
 */
package unnamed

import java.io.IOException

public interface ServiceCallbacks {

    @Throws(IOException::class)
    public fun onData(
        streamNumber: Int,
        data: DataSource,
        token: Int,
        speculative: Boolean
    ): Boolean

    public fun onItemsReceived(token: Int, fields: List<StreamField>): Boolean

    public fun onEvent(eventId: Int, event: StreamEvent)

    public fun onListUpdated(eventId: Int, field: List<StreamField>, flushed: Boolean): Boolean

    public companion object {
        @JvmField
        public val defaultImpl: ServiceCallbacks = DefaultServiceCallbacks()
    }
}
