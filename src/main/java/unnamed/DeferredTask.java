/*
 * A single-method callback, so a lambda can implement it.
 */
package unnamed;

/**
 * A task run later by {@link ForwardingRunnable}.
 */
public interface DeferredTask {
    void execute();
}
