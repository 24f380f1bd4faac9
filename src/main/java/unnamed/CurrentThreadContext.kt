/*
 * Keeps one ThreadLoop per thread, creating and storing a BlockingThreadLoop for the calling
 * thread on its first request.
 */
package unnamed

object CurrentThreadContext {
    @JvmField
    val threadLocalContext = ThreadLocal<ThreadLoop>()

    @JvmStatic
    fun currentContext(): ThreadLoop {
        val threadLocal = threadLocalContext
        return threadLocal.get() ?: BlockingThreadLoop(Thread.currentThread()).also { threadLocal.set(it) }
    }
}
