/*
 * Holds two fields whose meaning depends on the constructor used. The no-argument form builds
 * styled text: first is a SpannableStringBuilder, and second is a deque of pending (start offset,
 * span) pairs that pushSpan opens and applyTopSpan closes at the current end of the text. The
 * two-argument form holds a geofencing request and a PendingIntent, which addGeofences sends to a
 * location service. Each method casts the fields to one form's types, so calling a method of the
 * other form throws ClassCastException.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;

import java.util.ArrayDeque;
import java.util.Deque;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SpanBuilder implements Encodable {
    public final Object first;
    public final Object second;

    public SpanBuilder() {
        this.first = new SpannableStringBuilder();
        this.second = new ArrayDeque();
    }

    public void appendText(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        ((SpannableStringBuilder) this.first).append((CharSequence) string);
    }

    public CharSequence build() {
        // Closes every still-open span, innermost first, so each one ends at the final length.
        while (!((Deque) this.second).isEmpty()) {
            applyTopSpan();
        }
        return (SpannableStringBuilder) this.first;
    }

    public void applyTopSpan() {
        // Example: pushSpan after "ab" records 2, and after "cde" is appended this sets the span
        // over 2 to 5. On an empty deque removeLast throws NoSuchElementException.
        Pair2 pair2 = (Pair2) ((Deque) this.second).removeLast();
        ((SpannableStringBuilder) this.first).setSpan(pair2.second, ((Number) pair2.first).intValue(), ((SpannableStringBuilder) this.first).length(), 17);
    }

    public void pushSpan(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "span");
        ((Deque) this.second).addLast(new Pair2(Integer.valueOf(((SpannableStringBuilder) this.first).length()), obj));
    }

    public SpanBuilder(GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        this.first = geofencingRequest;
        this.second = pendingIntent;
    }

    @Override // unnamed.Encodable
    public void addGeofences(Object obj, Object completion) throws RemoteException {
        GeofencingRequest request = (GeofencingRequest) this.first;
        PendingIntent intent = (PendingIntent) this.second;
        ServiceClient client2 = (LocationClient2) obj;
        CompletionSource taskCompletionSource = (CompletionSource) completion;

        CallbackAdapter3 callbackAdapter3 = new CallbackAdapter3(taskCompletionSource);
        // The client connects before the null checks run, so a missing request or intent fails
        // only after connecting.
        client2.connect();
        Preconditions2.checkNotNull(request, "geofencingRequest can't be null.");
        Preconditions2.checkNotNull(intent, "PendingIntent must be specified.");
        GeofenceCallback callback = new GeofenceCallback(callbackAdapter3);
        ((LocationService) client2.getService()).addGeofences(request, intent, callback);
    }

}
