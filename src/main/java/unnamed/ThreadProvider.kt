/*
 * A coroutine dispatcher that also exposes a thread.
 */
package unnamed

public abstract class ThreadProvider : CoroutineDispatcherBase() {
    public abstract val thread: Thread
}
