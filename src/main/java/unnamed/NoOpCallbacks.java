/*
 * Listener whose four callbacks do nothing, so subclasses override only the Operation events they
 * care about.
 */
package unnamed;

public class NoOpCallbacks implements Operation.Listener {
    @Override
    public void onStarted(Operation operation) {
    }

    @Override
    public void onFinished(Operation operation) {
    }

    @Override
    public void onCancelled(Operation operation) {
    }

    @Override
    public void onUpdated(Operation operation) {
    }
}
