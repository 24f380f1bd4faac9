package unnamed

/**
 * Disposes the query on stop and then unregisters itself, so it fires only once.
 */
class ResourceReleaser(val label: ViewLifecycle, val query: Disposable) : LifecycleView.LifecycleListener
{
    override fun onStop()
    {
        query.dispose()
        // Removed after disposing, so no later stop event disposes twice.
        label.removeObserver(this)
    }

    override fun onDestroy()
    {

    }

    override fun onCreate()
    {

    }
}
