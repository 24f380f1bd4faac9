/*
 * Picks the default dispatcher once, from a config flag, and keeps a separate blocking pool as the
 * fallback.
 */
package unnamed

object DefaultSchedulers {

    val DEFAULT_SCHEDULER: CoroutineDispatcherBase = if (SchedulerConfig.isEnabled) SchedulerPool.shared else CommonScheduler.instance
    val FALLBACK_SCHEDULER: CoroutineDispatcherBase = SchedulerPool.blocking
}
