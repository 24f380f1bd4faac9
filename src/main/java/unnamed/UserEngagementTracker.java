/*
 * Records how long the user was engaged between resumes and reports it as an event. Each call
 * first stores a wall-clock last-seen time. It then measures the time since the last resume and
 * skips background exposures under 1000 ms. It resets the resume time and restarts the engagement
 * timer for 3600000 ms (one hour).
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.Objects;

public final class UserEngagementTracker {
    public final AppMeasurementContext context;
    public final EngagementTimer engagementTimer;
    public long lastEngagementTime;
    public long lastResumeTime;

    public UserEngagementTracker(AppMeasurementContext appMeasurementContext) {
        this.context = appMeasurementContext;
        this.engagementTimer = new EngagementTimerImpl(this, appMeasurementContext.service);
        // Throws NullPointerException if the service has no clock.
        Objects.requireNonNull((CountrySelectionReducer) appMeasurementContext.service.clock);
        // Both reference times start at elapsedRealtime, so nowMs must come from the same clock
        // for the differences to mean anything.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.lastResumeTime = elapsedRealtime;
        this.lastEngagementTime = elapsedRealtime;
    }

    /**
     * Returns false, changing only the last-seen time, when a non-foreground call comes under 1000
     * ms after the last resume. Otherwise it returns true after resetting the resume time and the
     * timer. The event is logged only when shouldUpdateEngagement is false.
     */
    public final boolean recordEngagement(boolean isForeground, boolean shouldUpdateEngagement, long nowMs) {
        long now = nowMs;
        // Thread and initialization checks run before any state is read or written.
        this.context.checkOnWorkerThread();
        this.context.checkInitialized();
        ThreadChecks.check();
        // With the flag on, last-seen is written only while the service is enabled; with it off,
        // it is always written. Both write System.currentTimeMillis(), not nowMs.
        if (this.context.service.config.isFlagEnabled(null, Flags.lastSeenRequiresEnabled)) {
            if (this.context.service.isEnabled()) {
                LastSeenStore store = this.context.service.getPrefs().lastSeen;
                CountrySelectionReducer countrySelectionReducer = (CountrySelectionReducer) this.context.service.clock;
                Objects.requireNonNull(countrySelectionReducer);
                store.setLastSeen(System.currentTimeMillis());
            }
        } else {
            LastSeenStore lastSeenStore = this.context.service.getPrefs().lastSeen;
            CountrySelectionReducer countrySelectionReducer2 = (CountrySelectionReducer) this.context.service.clock;
            Objects.requireNonNull(countrySelectionReducer2);
            lastSeenStore.setLastSeen(System.currentTimeMillis());
        }
        long timeInBackground = now - this.lastResumeTime;
        // lastResumeTime 5000 and nowMs 5600 give 600 ms; when not in the foreground, that returns
        // false.
        if (!isForeground && timeInBackground < 1000) {
            this.context.service.getLogger().verbose.log("Screen exposed for less than 1000 ms. Event not sent. time", timeInBackground);
            return false;
        }
        // In this case the reported time runs from the last engagement, not the last resume, and
        // the engagement time is advanced to now.
        if (!shouldUpdateEngagement) {
            timeInBackground = now - this.lastEngagementTime;
            this.lastEngagementTime = now;
        }
        this.context.service.getLogger().verbose.log("Recording user engagement, ms", timeInBackground);
        Bundle bundle = new Bundle();
        bundle.putLong("_et", timeInBackground);
        boolean restricted = this.context.service.config.isRestricted();
        EventInterceptor interceptor = this.context.service.getInterceptor();
        boolean notRestricted = !restricted;
        // Screen details are added to the bundle unless the config is restricted.
        EventUtils.putScreenInfo(interceptor.getScreenInfo(notRestricted), bundle, true);
        if (!shouldUpdateEngagement) {
            this.context.service.getEventLogger().logEvent("auto", "_e", bundle);
        }
        this.lastResumeTime = now;
        // Cancels before scheduling so only one pending engagement timeout is left.
        this.engagementTimer.cancel();
        this.engagementTimer.schedule(3600000L);
        return true;
    }
}
