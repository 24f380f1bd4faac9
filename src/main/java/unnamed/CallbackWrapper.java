/*
 * Holds a ListenerHost.Callback as the delegate of an AbstractWrapper subtype.
 */
package unnamed;

public final class CallbackWrapper extends AbstractWrapper
{
    public final ListenerHost.Callback delegate;
    
    public CallbackWrapper(final ListenerHost.Callback delegate) {
        this.delegate = delegate;
    }
}
