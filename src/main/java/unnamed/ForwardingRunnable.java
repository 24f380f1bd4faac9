package unnamed;

/**
 * A {@link Runnable} that runs the wrapped task.
 */
public final class ForwardingRunnable implements Runnable {
    public final DeferredTask target;

    public ForwardingRunnable(DeferredTask target) {
        this.target = target;
    }

    @Override public void run() {
        target.execute();
    }
}
