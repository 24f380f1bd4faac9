/*
 * Ties node to the job this handle belongs to. On completion, node is applied to that job, and
 * child cancellation is passed on to the job.
 */
package unnamed

class ChildHandleNode(
    @JvmField val node: DrawCommandSink
) : JobCompletionNode(), ChildJobHandle {
    override val parent: ParentJob
        get() = job()

    override fun invoke(cause: Throwable?) {
        node.apply(job())
    }

    override fun childCancelled(cause: Throwable?): Boolean =
        job().onChildCancelled(cause)
}
