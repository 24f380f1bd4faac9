/*
 * Contract for setting, starting and stopping a countdown and handling its finish.
 */
package unnamed

interface CountdownController {

    fun setDuration(duration: Long)

    fun start(duration: Long)

    fun stop()

    fun onFinish()
}
