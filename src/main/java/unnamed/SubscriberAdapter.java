/*
 * Event subscriber that forwards each event to one of two static handlers. Kind 0 goes to the e0
 * handler and any other kind to the y0 handler, with the target and event cast to that handler's
 * types.
 */
package unnamed;

import com.appboy.events.IEventSubscriber;

public final class SubscriberAdapter implements IEventSubscriber
{
    public final int kind;
    public final Object target;
    
    public SubscriberAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void trigger(final Object o) {
        switch (this.kind) {
            default: {
                bo.app.y0.a((bo.app.y0)this.target, (bo.app.y2)o);
                break;
            }
            case 0: {
                bo.app.e0.a((bo.app.e0)this.target, (bo.app.b5)o);
                break;
            }
        }
    }
}
