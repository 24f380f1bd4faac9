/*
 * Adapts a Kotlin Function1 callback to a value consumer. The kind passed at construction picks
 * how accept converts each incoming value before the callback sees it. onValue skips any
 * conversion and hands the raw value straight to the callback.
 */
package unnamed;

import android.location.Location;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter4 implements ValueConsumer {
    public final Function1 callback;
    public final int kind;

    public CallbackAdapter4(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    public void onValue(Object obj) {
        Function1 function = this.callback;
        // Throws if the stored callback is null, so a null callback fails on the first value
        // rather than at construction.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    @Override
    public void accept(Object obj) {
        // Kind 2 expects an optional location, and every other kind expects a File; the cast
        // throws ClassCastException if obj has the wrong type.
        switch (this.kind) {
            case 2: {
                Function1 listener = this.callback;
                RxOptional optional = (RxOptional) obj;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Location location = (Location) optional.value;
                // An empty optional invokes nothing; a present location is converted to a point
                // before the listener is called.
                if (location != null) {
                    listener.invoke(Analytics.toPoint(location));
                }
                return;
            }
            default: {
                Function1 onCompress = this.callback;
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(onCompress, "$onCompress");
                // Throws if the file is null, so the callback only ever receives a real File.
                Intrinsics.checkNotNullExpressionValue(file, "it");
                onCompress.invoke(file);
                return;
            }
        }
    }
}
