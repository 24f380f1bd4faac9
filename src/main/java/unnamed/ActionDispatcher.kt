package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import java.time.format.DateTimeFormatter

/**
 * Dispatches to the app's store from code that holds no store of its own. The app sets store
 * when it builds its store (tests set their own), and sets the date formatters for the current
 * locale on create and on each configuration change.
 */
object ActionDispatcher {
    lateinit var store: Store<ApplicationState>

    lateinit var dayTimeFormatter: DateTimeFormatter
    lateinit var dayMonthFormatter: DateTimeFormatter
    lateinit var longDateFormatter: DateTimeFormatter
    lateinit var mediumDateWithYearFormatter: DateTimeFormatter
    lateinit var fullDayAndMonthFormatter: DateTimeFormatter
    lateinit var timeFormatter: DateTimeFormatter

    @JvmStatic
    fun dispatch(action: Action) {
        store.dispatch(action)
    }

    /** True when the store dispatched to is not the app's own: a test set its own. */
    @JvmStatic
    fun isOverridden(): Boolean = ::store.isInitialized && store !== GroundApp.app.store

    /**
     * True when an instrumentation test drives the app: its registry is on the class path.
     */
    @JvmStatic
    fun isInstrumentationTest(): Boolean = try {
        Class.forName("androidx.test.platform.app.InstrumentationRegistry")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
