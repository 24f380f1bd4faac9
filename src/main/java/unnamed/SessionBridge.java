/*
 * Hosted task whose execute only asks the host's delegate to refresh.
 */
package unnamed;

public class SessionBridge extends HostedTask {

    public SessionBridge(TrackerHost tracker) {
        super(tracker);
    }

    @Override
    public final void execute() {
        host.getDelegate().refresh();
    }
}
