/*
 * A named work item with an enabled flag and a run method that yields a Long.
 */
package unnamed

import okhttp3.internal.concurrent.TaskQueue as ItemBinding

abstract class NamedItem(
    val name: String,
    val enabled: Boolean = true
) {

    var parent: ItemBinding? = null
    var timestamp = -1L

    abstract fun run(): Long

    override fun toString() = name
}
