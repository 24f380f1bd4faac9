/*
 * Plants a Timber tree that records each call's priority, message and throwable, then logs once
 * through each of the app's logging entry points. It checks that all five calls reached the tree
 * in order, with their level, formatting and throwable. The tree is uprooted after each test so it
 * stops collecting.
 */
package unnamed

import android.util.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import timber.log.Timber

class ErrorReporterTest {
    private val records = mutableListOf<Triple<Int, String, Throwable?>>()

    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            records += Triple(priority, message, t)
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun addedTreesReceiveEveryNameOfTheLog() {
        ErrorReporter.addTree(tree)
        val failure = IllegalStateException("boom")

        AppLogger.debug("volume: %s", 7)
        Logger2.log(message = "100% done")
        ErrorReporter.warn("retry")
        ErrorReporter.logger.e(failure, "on %s stopped", "Main")
        Logger2.logError(failure)

        assertEquals(Triple(Log.DEBUG, "volume: 7", null), records[0])
        // Without arguments the message is not formatted, so a '%' stays as it is.
        assertEquals(Triple(Log.INFO, "100% done", null), records[1])
        assertEquals(Log.WARN, records[2].first)
        assertEquals(Log.ERROR, records[3].first)
        // Only the start is checked, because Timber appends the throwable's stack trace to the
        // message when a throwable is given.
        assertEquals(true, records[3].second.startsWith("on Main stopped"))
        // logError passes on the very throwable it was given, not a wrapper.
        assertSame(failure, records[4].third)
        assertEquals(5, records.size)
    }
}
