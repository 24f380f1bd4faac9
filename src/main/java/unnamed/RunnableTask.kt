/*
 * Scheduled task that runs a Runnable and then calls listener.afterTask in a finally block. The
 * listener is therefore notified even when the block throws, and the exception still propagates.
 */
package unnamed

class RunnableTask(
        private val block: Runnable,
        startTime: Long,
        listener: TaskListener
) : ScheduledTask(startTime, listener) {

    override fun run() {
        try {
            block.run()
        } finally {
            listener.afterTask()
        }
    }

    override fun toString() =
            buildString {
                append("Task[")
                append(block.simpleClassName())
                append('@')
                append(block.hexAddress())
                append(", ")
                append(startTime)
                append(", ")
                append(listener)
                append(']')
            }

}
