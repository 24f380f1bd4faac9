/*
 * Defines a unit of work and the listener that is told when it starts, finishes, is cancelled or
 * changes; nothing in this interface itself makes those calls.
 */
package unnamed

/**
 * A unit of work whose lifecycle a [Listener] hears.
 */
interface Operation {

    interface Listener {
        fun onStarted(operation: Operation)

        fun onFinished(operation: Operation)

        fun onCancelled(operation: Operation)

        fun onUpdated(operation: Operation)
    }
}
