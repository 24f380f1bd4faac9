/*
 * Captures a snapshot of a request at construction: a random id, the current wall-clock time,
 * copies of its items and attributes, its size hint, whether it came from cache, and either a URL
 * or a path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RequestRecord implements RecordEntry {
    public boolean hasUrl;
    public boolean isFromCache;
    public Map<String, Object> attributes;
    public List<RequestItem> items;
    public String path;
    public ValueHolder4 source;
    public Long sizeHint;
    public String url;
    public UUID id;
    public long timestampMillis;

    public RequestRecord(RequestSource request, ValueHolder4 valueHolder) {
        this.id = UUID.randomUUID();
        this.timestampMillis = System.currentTimeMillis();
        this.items = new ArrayList<>(request.getItems());
        this.sizeHint = request.getSizeHint();
        this.attributes = new HashMap<>(request.getAttributes());
        this.source = valueHolder;
        this.isFromCache = request instanceof CachedRequestSource;
        // A URL source sets url and hasUrl; any other request is cast to PathRequestSource, which
        // throws ClassCastException if it is neither, and only path is set.
        if (request instanceof UrlRequestSource) {
            this.url = ((UrlRequestSource) request).getUrl();
            this.hasUrl = true;
            return;
        }
        this.path = ((PathRequestSource) request).getPath();
        this.hasUrl = false;
    }
}
