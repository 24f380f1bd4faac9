/*
 * Checks that IoSchedulerProvider, passed to subscribeOn, moves work off the caller's thread.
 * blockingFirst returns the thread the callable ran on, and its name must carry the prefix RxJava
 * gives its cached IO threads.
 */
package unnamed

import com.ixratia.groundio.android.IoSchedulerProvider
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertTrue
import org.junit.Test

class SchedulerProviderTest {
    @Test
    fun ioProviderRunsWorkOffTheCallingThread() {
        val caller = Thread.currentThread()
        val worker = Observable.fromCallable { Thread.currentThread() }
            .subscribeOn(IoSchedulerProvider())
            .blockingFirst()
        assertTrue(worker != caller && worker.name.startsWith("RxCachedThreadScheduler"))
    }
}
