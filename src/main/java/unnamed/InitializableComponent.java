/*
 * Base for components that a manager counts once on creation and again on initialization;
 * initialize runs the subclass hook once and checkInitialized guards use before that.
 */
package unnamed;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(ComponentManager manager) {
        super(manager);
        this.manager.componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (!this.initialized) {
            // If onInitialize throws, neither count nor flag changes; its boolean result is
            // ignored.
            onInitialize();
            this.manager.initializedCount++;
            this.initialized = true;
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    public abstract boolean onInitialize();
}
