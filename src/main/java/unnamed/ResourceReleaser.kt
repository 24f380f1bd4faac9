/*
 * Lifecycle listener that disposes its Disposable on stop and then removes itself from the
 * lifecycle.
 */
package unnamed

class ResourceReleaser(val label: Lifecycle<LifecycleView.LifecycleListener>, val query: Disposable) : LifecycleView.LifecycleListener
{
    override fun onStop()
    {
        query.dispose()
        label.removeListener(this)
    }

    override fun onDestroy()
    {

    }

    fun onCreate()
    {

    }
}
