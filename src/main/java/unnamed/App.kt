/*
 * Static access point for the running app. instance is looked up again on each read, and adapter
 * stays null until some code sets it.
 */
package unnamed

import android.content.Context

/**
 * The running application as screens and helpers reach it, and the metrics adapter it reports
 * through.
 */
object App {
    var adapter: IrMetrics? = null

    val instance: GroundApp get() = GroundApp.getInstance()

    /**
     * JvmStatic lets Java call App.getContext() directly.
     */
    @JvmStatic
    fun getContext(): Context = instance
}
