/*
 * Wire a CountdownController into two tracking loops: minute values set its duration and tick
 * intervals' values go to onTick.
 */
package unnamed

suspend fun GestureScope.trackLocationWhile(
    countdown: CountdownController
) = trackWhileLoop(
    onMinute = { countdown.setDuration(it.value) },
    onReexec = countdown::onFinish,
    onReset = countdown::stop,
    callback = { _, interval -> countdown.onTick(interval.value) }
)

/**
 * Unlike trackLocationWhile, reset here calls onFinish and exec calls stop.
 */
suspend fun GestureScope.trackLocation(
    countdown: CountdownController
) = trackLoop(
    onMinute = { countdown.setDuration(it.value) },
    onTick = { _, interval -> countdown.onTick(interval.value) },
    onReset = countdown::onFinish,
    onExec = countdown::stop
)
