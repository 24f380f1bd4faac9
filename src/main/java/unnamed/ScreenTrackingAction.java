/*
 * Deferred task that, when run, reports an activity as the current screen to the service's
 * tracker, along with its screen name and class.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

public final class ScreenTrackingAction extends TimedRunnable {
    public final TrackerService owner2;
    public final Activity activity;
    public final String screenName;
    public final String screenClass;

    public ScreenTrackingAction(TrackerService trackerService, Activity activity, String screenName, String screenClass) {
        super(trackerService, true);
        this.owner2 = trackerService;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    public final void doWork() throws RemoteException {
        ScreenTracker screenTracker = this.owner2.tracker;
        // Throws NullPointerException with the message "null reference" if the tracker isn't set
        // when the task runs; the inherited startTimeMillis is sent along with the screen.
        Objects.requireNonNull(screenTracker, "null reference");
        Activity activity = this.activity;
        screenTracker.setCurrentScreen(new ObjectWrapper<>(activity), this.screenName, this.screenClass, this.startTimeMillis);
    }
}
