/*
 * post appends each task to the end of the deque while holding the object's lock.
 */
package unnamed

/**
 * Queue of posted tasks, taken in the order they came.
 */
object EventQueue {
    val tasks = ArrayDeque<QueuedTask>()

    @Synchronized
    fun post(task: QueuedTask) {
        tasks.addLast(task)
    }
}
