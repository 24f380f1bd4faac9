/*
 * Records an activity pause on the measurement worker: after both assertions it logs the pause
 * time, replaces the session timer's pending task with a new timeout task posted on the owner's
 * handler to run 2000 ms later, and refreshes engagement tracking only when the config is enabled.
 */
package unnamed;

import java.util.Objects;

public final class ActivityPausedTask implements Runnable {
    public final AppMeasurementContext owner;
    public final long pausedAt;

    public ActivityPausedTask(AppMeasurementContext owner, long pausedAt) {
        this.owner = owner;
        this.pausedAt = pausedAt;
    }

    @Override
    public final void run() {
        AppMeasurementContext context = this.owner;
        long time = this.pausedAt;
        context.assertOnWorker();
        context.assertReady();
        context.context.logger().verboseLog.logWithValue("Activity paused, time", Long.valueOf(time));
        SessionTimer sessionTimer = context.sessionTimer;
        Objects.requireNonNull((ChatReducer) ((AppMeasurementContext) sessionTimer.owner).context.clock);
        // The new task receives both the current wall-clock time and the pause time, and the field
        // then points at the newest scheduled task.
        sessionTimer.pending = new SessionTimeoutTask(sessionTimer, System.currentTimeMillis(), time);
        ((AppMeasurementContext) sessionTimer.owner).handler.postDelayed(sessionTimer.pending, 2000L);
        if (context.context.config.isEnabled()) {
            context.engagement.tracker.update();
        }
    }
}
