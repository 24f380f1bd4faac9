/*
 * Forwards every activity lifecycle callback to the owning TrackerService by wrapping the
 * activity, and the bundle where one is given, in a task object and handing it to the service's
 * executor, so the callback returns without doing the tracking work itself. Only the
 * save-instance-state callback blocks, because its result must be in the framework's bundle before
 * that callback returns.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared by all callbacks; its executor receives every task, and each task is given this
     * tracker.
     */
    public final TrackerService owner;

    public ActivityLifecycleTracker(TrackerService trackerService) {
        this.owner = trackerService;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        TrackerService trackerService = this.owner;
        ActivityResumedTask resumedTask = new ActivityResumedTask(this, activity);
        trackerService.executor.execute(resumedTask);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        TrackerService trackerService = this.owner;
        ActivityPausedTask pausedTask = new ActivityPausedTask(this, activity);
        trackerService.executor.execute(pausedTask);
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        TrackerService trackerService = this.owner;
        ActivityStoppedTask stoppedTask = new ActivityStoppedTask(this, activity);
        trackerService.executor.execute(stoppedTask);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        TrackerService trackerService = this.owner;
        // The incoming saved-state bundle goes to the task as is; Android passes null here when
        // the activity is created fresh.
        ActivityCreatedTask createdTask = new ActivityCreatedTask(this, bundle, activity);
        trackerService.executor.execute(createdTask);
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        TrackerService trackerService = this.owner;
        ActivityStartedTask startedTask = new ActivityStartedTask(this, activity);
        trackerService.executor.execute(startedTask);
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        TrackerService trackerService = this.owner;
        ActivityDestroyedTask destroyedTask = new ActivityDestroyedTask(this, activity);
        trackerService.executor.execute(destroyedTask);
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, Bundle bundle) {
        ResultCallback result = new ResultCallback();
        TrackerService trackerService = this.owner;
        ActivitySaveStateTask saveStateTask = new ActivitySaveStateTask(this, activity, result);
        // The task is queued before the wait so the executor can fill result while this thread
        // blocks.
        trackerService.executor.execute(saveStateTask);
        // Waits up to 50 ms for the state collected on the executor.
        Bundle savedState = result.awaitBundle(50L);
        // When no bundle comes back from the wait, the framework's bundle is left as it was
        // supplied.
        if (savedState != null) {
            bundle.putAll(savedState);
        }
    }
}
