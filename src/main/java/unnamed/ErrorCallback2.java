package unnamed;

import java.util.Map;

/**
 * Callback interface for receiving errors.
 */
public interface ErrorCallback2
{
    /**
     * Receives the request url, retry count, cause, body and headers.
     */
    void onError(String url, int retries,
            Throwable error, byte[] body, Map headers);
}
