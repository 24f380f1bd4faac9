/*
 * Holds a delegate behind a service listener interface, adding no behavior.
 */
package unnamed;

public final class ListenerWrapper implements ServiceApi.Listener {
    public final Delegate delegate;

    public ListenerWrapper(Delegate delegate) {
        this.delegate = delegate;
    }
}
