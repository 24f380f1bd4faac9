/*
 * Runs as a timed task that asks the tracker's screen tracker for the current screen class,
 * handing over the result callback; when the task is skipped the callback receives null instead.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class ScreenClassReporter extends TimedRunnable {
    public final ResultCallback resultCallback;
    public final TrackerService tracker;

    public ScreenClassReporter(TrackerService tracker, ResultCallback resultCallback) {
        super(tracker, true);
        this.tracker = tracker;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void doWork() throws RemoteException {
        ScreenTracker screenTracker = this.tracker.screenTracker;
        Objects.requireNonNull(screenTracker, "null reference");
        screenTracker.getCurrentScreenClass(this.resultCallback);
    }

    @Override
    public final void onSkipped() {
        this.resultCallback.onResult(null);
    }
}
