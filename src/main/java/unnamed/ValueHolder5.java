/*
 * Keeps one untyped value whose real type depends on the constructor used, and each method casts
 * it back, so a method that does not match the stored type throws ClassCastException. The int
 * constructor picks a Parcel (1), a HashMap (2), a keyed HmacSHA1 Mac (6) or an ArrayDeque (any
 * other number). A Mac holder signs notification data, and a Parcel holder appends primitives. The
 * other constructors store a PendingIntent or a topic string for the location and messaging
 * callbacks.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ValueHolder5 implements Encodable, Pendable {

    public Object value;

    public ValueHolder5(int i) throws InvalidKeyException, NoSuchAlgorithmException {
        if (i != 1) {
            if (i != 2) {
                if (i != 6) {
                    this.value = new ArrayDeque();
                    return;
                }
                // Both checked exceptions are wrapped in RuntimeException, so neither exception
                // named in the constructor's throws clause leaves its body.
                try {
                    Mac instance = Mac.getInstance("HmacSHA1");
                    this.value = instance;
                    instance.init(new SecretKeySpec(Constants2.SIGNING_KEY.getBytes(), ((Mac) this.value).getAlgorithm()));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (InvalidKeyException e2) {
                    throw new RuntimeException(e2);
                }
            } else {
                this.value = new HashMap();
            }
        } else {
            Parcel obtain = Parcel.obtain();
            Preconditions.checkExpressionNotNull(obtain, "obtain()");
            this.value = obtain;
        }
    }

    public ValueHolder5(Field field) {
        this.value = field;
    }

    @Override
    public void requestUpdates(Object obj, Object obj2) {
        try {
            // These casts succeed only if this holder wraps a PendingIntent and the caller passes
            // a LocationClient2 and a TaskCompletionSource, and sneakyThrow rethrows any failure
            // unchanged.
            PendingIntent pendingIntent = (PendingIntent) this.value;
            ApiClient client = (LocationClient2) obj;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
            CallbackAdapter3 callbackAdapter3 = new CallbackAdapter3(taskCompletionSource);
            // The connection check comes first, so a client that is not connected fails before the
            // null check and the service call.
            client.checkConnected();
            Preconditions2.checkNotNull(pendingIntent, "PendingIntent must be specified.");
            ((LocationService) client.getService()).requestUpdates(pendingIntent, new LocationCallbackWrapper(callbackAdapter3), client.context.getPackageName());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public ValueHolder5(Object obj) {
        this.value = obj;
    }

    @Override
    public Task then(Object obj) {
        try {
            // The stored value must be the topic string.
            return FirebaseMessaging._lambda$unsubscribeFromTopic$7((String) this.value, (TaskResult) obj);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public byte[] hmac(byte[] bArr) {
        return ((Mac) this.value).doFinal(bArr);
    }

    public void writeByte2(byte b) {
        ((Parcel) this.value).writeByte(b);
    }

    public void writeFloat(float f) {
        ((Parcel) this.value).writeFloat(f);
    }

    public void writeLong2(long j) {
        ((Parcel) this.value).writeLong(j);
    }

    // Writes a type byte (0, 1 or 2) followed by the float value unless the type is 0.
    public void writeLongWithHeader(long j) {
        long type = LongBits.getType(j);
        // The byte stays 0 for type 0 and for any type matching neither other constant, yet the
        // float is written for every non-zero type.
        byte b = 0;
        if (!LongMath.typeEquals(type, 0L)) {
            if (LongMath.typeEquals(type, 4294967296L)) {
                b = 1;
            } else if (LongMath.typeEquals(type, 8589934592L)) {
                b = 2;
            }
        }
        writeByte2(b);
        if (!LongMath.typeEquals(LongBits.getType(j), 0L)) {
            writeFloat(LongBits.getValue(j));
        }
    }

    public String sign(NotificationData notificationData) {
        // Flag 2 is Base64.NO_WRAP, so the signature has no line break, and the message bytes use
        // the platform default charset.
        return Base64.encodeToString(hmac(formatMessage(notificationData).getBytes()), 2);
    }

    public String formatMessage(NotificationData notificationData) {
        // Example: method GET, empty content type, timestamp 123, account a and resource "x y"
        // give GET, two empty lines, 123, then /a/x+y.
        StringBuilder sb = new StringBuilder();
        sb.append(notificationData.method);
        sb.append("\n\n");
        if (!TextUtils.isEmpty(notificationData.contentType)) {
            sb.append(notificationData.contentType);
        }
        sb.append("\n");
        sb.append(notificationData.timestamp);
        sb.append("\n");
        String str = notificationData.accountName;
        sb.append('/');
        sb.append(str);
        sb.append('/');
        sb.append(urlEncode(notificationData.resourceName));
        return sb.toString();
    }

    public String urlEncode(String str) {
        try {
            // URLEncoder turns spaces into plus signs and escapes slashes, so a resource name
            // cannot add path segments.
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("No utf-8 encoding?", e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without a throws clause, and since
        // this line always throws, callers write throw sneakyThrow(...) only to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
