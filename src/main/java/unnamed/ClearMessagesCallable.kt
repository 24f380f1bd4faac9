/*
 * A one-constant enum serves as the only instance; call just runs lpt6.clear().
 */
package unnamed

import com.sendbird.android.lpt6
import java.util.concurrent.Callable

/** Empties the local message cache. */
enum class ClearMessagesCallable : Callable<Unit> {
    INSTANCE;

    override fun call() {
        lpt6.clear()
    }
}
