/*
 * Callable that detaches one observer from an AndroidX Lifecycle when invoked.
 */
package unnamed

class ObserverRemover(
    val label: androidx.lifecycle.Lifecycle,
    val observer: androidx.lifecycle.LifecycleObserver
) : () -> Unit
{
    override operator fun invoke()
    {
        label.removeObserver(observer)
    }
}
