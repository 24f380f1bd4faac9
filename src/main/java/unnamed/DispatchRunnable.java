/*
 * Runnable that carries a target, an argument and a kind. When run, it dispatches on the kind, and
 * only kind 0 has an action.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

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
        // For kind 0, the target must be the JobInfoSchedulerService and the argument its
        // JobParameters. jobFinished with false reports the job done without asking for a
        // reschedule.
        if (i == 0) {
            JobService jobService = (JobInfoSchedulerService) this.target;
            JobParameters jobParameters = (JobParameters) this.argument;
            jobService.jobFinished(jobParameters, false);
        }
    }
}
