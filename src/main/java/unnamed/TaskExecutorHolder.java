package unnamed;

import java.util.concurrent.Executors;

/**
 * Holds a {@link TaskRunner} together with an executor backed by a single thread.
 */
public class TaskExecutorHolder {
    public final CallbackExecutor executor = new CallbackExecutor(Executors.newSingleThreadExecutor());

    public final TaskRunner delegate;

    public TaskExecutorHolder(TaskRunner delegate) {
        this.delegate = delegate;
    }

    
}
