package unnamed

/**
 * The activity's lifecycle steps, which the activity mirrors into the store.
 */
sealed class ActivityLifecycleAction : AppLifecycleAction {
    object Started : ActivityLifecycleAction()

    object Resumed : ActivityLifecycleAction()

    object PostResumed : ActivityLifecycleAction()

    object Paused : ActivityLifecycleAction()

    object Stopped : ActivityLifecycleAction()

    override fun toString(): String = javaClass.simpleName
}
