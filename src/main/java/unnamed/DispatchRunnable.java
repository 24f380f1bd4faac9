package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.view.ViewGroup;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.ixratia.groundio.R;

import io.intercom.android.sdk.overlay.OverlayPresenter;

/**
 * Runnable whose action depends on kind: 0 finishes a job, 1 runs a task with error callback, 2
 * posts a support message, anything else calls the overlay presenter.
 */
public final class DispatchRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            JobService jobService = (JobInfoSchedulerService) this.target;
            JobParameters jobParameters = (JobParameters) this.argument;
            int schedulerState = JobInfoSchedulerService.a;
            // Reports the job done with no reschedule.
            jobService.jobFinished(jobParameters, false);
        } else if (i == 1) {
            Runnable runnable = (Runnable) this.target;
            TaskRunner.ErrorCallback errorCallback = (TaskRunner.ErrorCallback) this.argument;
            // A null runnable does nothing; a throw goes to the callback if one is set and is
            // otherwise swallowed.
            if (runnable != null) {
                try {
                    runnable.run();
                } catch (Throwable th) {
                    if (errorCallback != null) {
                        ((LoggingErrorCallback) errorCallback).onError(th);
                    }
                }
            }
        } else if (i != 2) {
            OverlayPresenter.D((OverlayPresenter) this.target, (ViewGroup) this.argument);
        } else {
            SupportFeature.Listener listener = (SupportFeature.Listener) this.target;
            String str = (String) this.argument;
            int uploadState = SupportLogUpload.mode;
            Preconditions.checkParameterNotNull(listener, "$listener");
            Preconditions.checkParameterNotNull(str, "$message");
            listener.onMessage(new SupportMessage(null, str, null, Integer.valueOf(R.string.support_cant_upload_logs), 5, null));
        }
    }
}
