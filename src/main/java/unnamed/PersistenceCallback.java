/*
 * Serves as several kinds of callback; which work is done depends on the interface method called
 * and, for accept, on kind. apply loads a batch of stored events and their metadata for one
 * transport context from the database. accept either refuses an offer (kind 3) or passes a token
 * to a listener. execute loads a batch through an uploader's event store, and onFailure forwards
 * the failure to DataTransportCrashlyticsReportSender.V. first and second hold whatever the called
 * method casts them to, so the constructor arguments must match the method that will be used.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public final class PersistenceCallback
        implements TaskListeners.FailureListener, SQLiteEventStore.Function, CriticalSection, Consumer {

    public final int kind;
    public final Object first;
    public final Object second;

    public PersistenceCallback(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object object) {
        final SQLiteEventStore store = (SQLiteEventStore) this.first;
        final TransportContext transportContext = (TransportContext) this.second;
        final SQLiteDatabase database = (SQLiteDatabase) object;
        final Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
        Objects.requireNonNull(store);

        final List<StoredEvent> list = new ArrayList<>();
        // When the context has no id, no events are read and list stays empty.
        Long contextId = store.getTransportContextId(database, transportContext);
        if (contextId != null) {
            String[] columns = new String[]{"", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"};
            String[] selectionArgs = new String[]{contextId.toString()};
            // The number of rows read per call is capped by the store's configured batch size.
            final String limit = String.valueOf(store.config.getLoadBatchSize());
            final Cursor query = database.query("events", columns, "context_id = ?", selectionArgs, null, null, null, limit);
            // EventCursorReader adds one entry to list for each row of the cursor.
            SQLiteEventStore.tryWithCursor(query, new EventCursorReader(store, list, transportContext));
        }

        final HashMap metadataByEventId = new HashMap();
        // Builds an IN clause from the loaded ids, e.g. ids 4, 7 and 9 give "event_id IN (4,7,9)",
        // with a comma after every id but the last.
        final StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).getId());
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        String[] columns = new String[]{"event_id", "name", "value"};
        final String selection = builder.toString();
        final Cursor query = database.query("event_metadata", columns, selection, (String[]) null, (String) null, (String) null, (String) null);
        // MetadataCursorReader fills metadataByEventId, keyed by event id, with a set of metadata
        // entries for each event, as the cast below expects.
        SQLiteEventStore.tryWithCursor(query, new MetadataCursorReader(metadataByEventId, 1));

        // Events without metadata are left as loaded. The others are rebuilt with each key and
        // value added and replaced in place through listIterator.set, which keeps the list order.
        final ListIterator<StoredEvent> listIterator = list.listIterator();
        while (listIterator.hasNext()) {
            final StoredEvent event = listIterator.next();
            if (!metadataByEventId.containsKey(event.getId())) {
                continue;
            }
            EventInternal.Builder eventBuilder = event.getEvent().toBuilder();
            Iterator metadataIterator = ((Set) metadataByEventId.get(event.getId())).iterator();
            while (metadataIterator.hasNext()) {
                SQLiteEventStore.Metadata metadata = (SQLiteEventStore.Metadata) metadataIterator.next();
                eventBuilder.addMetadata(metadata.key, metadata.value);
            }
            listIterator.set(new PersistedEvent(event.getId(), event.getTransportContext(), eventBuilder.build()));
        }

        return list;
    }

    @Override
    public void accept(Object object) {
        // Kind 3 reads first as an OfferResponder and second as the string passed to respond.
        // Every other kind reads first as a PinVerifier and second as the token given to its
        // listener.
        switch (this.kind) {
            case 3: {
                final OfferResponder responder = (OfferResponder) this.first;
                final String s = (String) this.second;
                final RequestResult requestResult = (RequestResult) object;
                Preconditions.checkNotNullParameter(responder, "");
                Preconditions.checkNotNullParameter(s, "");
                final OfferResponder.Offer offer = responder.offer;
                Preconditions.checkNotNullExpressionValue(requestResult, "success");
                // The accepted RequestResult is checked for null before it is passed to respond
                // with the REFUSE decision.
                responder.respond(offer, requestResult, OfferDecision.REFUSE, s);
                return;
            }
            default: {
                final PinVerifier verifier = (PinVerifier) this.first;
                final AccessTokenResponse token = (AccessTokenResponse) this.second;
                final BodyText bodyText = (BodyText) object;
                Preconditions.checkNotNullParameter(verifier, "");
                Preconditions.checkNotNullParameter(token, "$authenticationToken");
                verifier.listener.onTokenReceived(token);
            }
        }
    }

    @Override
    public Object execute() {
        // first must be an Uploader and second the TransportContext whose batch is loaded.
        return ((Uploader) this.first).eventStore.loadBatch((TransportContext) this.second);

    }

    @Override
    public void onFailure(Exception e) {
        // first is passed as the CompletionSource and second as the report, together with the
        // failure.
        DataTransportCrashlyticsReportSender.V((CompletionSource) this.first, (CrashlyticsReportWithSessionId) this.second, e);
    }

}
