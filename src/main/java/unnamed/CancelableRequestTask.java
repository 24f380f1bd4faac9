/*
 * Task that cancels one outstanding stream request: cancel sends a CANCEL reset for requestId
 * through the client's writer, then removes the id from client.requestIds while holding the
 * client's lock.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class CancelableRequestTask extends NamedTask {
    public final StreamConnection client;
    public final int requestId;
    public final List pending;

    public CancelableRequestTask(StreamConnection client, String name, Object[] params, int requestId, List pending, boolean unused) {
        super(name, params);
        this.client = client;
        this.requestId = requestId;
        this.pending = pending;
    }

    @Override
    public void cancel() {

        // Throws NullPointerException before anything is sent if the client has no observer.
        Objects.requireNonNull(client.observer);

        try {
            // If sendReset throws IOException, the id stays in requestIds and the failure is
            // swallowed.
            client.writer.sendReset(requestId, StreamErrorCode.CANCEL);
            synchronized (client) {
                client.requestIds.remove(requestId);
            }
        } catch (IOException e) {
        }

    }
}
