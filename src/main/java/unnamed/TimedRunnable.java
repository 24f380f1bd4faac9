/*
 * Base for tasks run for a TrackerService: it records when the task was created, skips the work
 * when the service is disabled, and turns exceptions from doWork into error reports.
 */
package unnamed;

import android.os.RemoteException;
import android.os.SystemClock;

import java.util.Objects;

public abstract class TimedRunnable implements Runnable {
    public final TrackerService owner;
    public final long startTimeMillis;
    public final long startElapsedMillis;
    public final boolean notifyOnError;

    public TimedRunnable(TrackerService trackerService, boolean notifyOnError) {
        this.owner = trackerService;
        Objects.requireNonNull(trackerService);
        // Both times are taken at construction rather than at run, so they record when the task
        // was made, before any time spent waiting on an executor.
        this.startTimeMillis = System.currentTimeMillis();
        this.startElapsedMillis = SystemClock.elapsedRealtime();
        this.notifyOnError = notifyOnError;
    }

    public abstract void doWork() throws RemoteException;

    @Override
    public final void run() {
        // A disabled service skips the work; failures are reported and then treated as skipped.
        if (this.owner.disabled) {
            onSkipped();
            return;
        }
        try {
            doWork();
        } catch (Exception e) {
            // Catches Exception only, so Errors still propagate; notifyOnError is passed through
            // unchanged from the constructor.
            this.owner.reportError(e, false, this.notifyOnError);
            onSkipped();
        }
    }

    public void onSkipped() {
    }
}
