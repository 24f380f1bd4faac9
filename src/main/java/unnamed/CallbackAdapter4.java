package unnamed;

import android.location.Location;

import java.io.File;

/**
 * One Function1 adapted to several callback interfaces; kind selects accept's branch.
 */
public final class CallbackAdapter4 implements ValueConsumer, ValueCallback, RunnableAction {
    public final Function1 callback;
    public final int kind;

    public CallbackAdapter4(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onValue(Object obj) {
        Function1 function = this.callback;
        Preconditions.checkParameterNotNull(function, "$tmp0");
        function.invoke(obj);
    }

    @Override
    public void accept(Object obj) {
        // Kind 2 forwards only present locations as points; an empty optional is skipped.
        switch (this.kind) {
            case 2: {
                Function1 listener = this.callback;
                RxOptional optional = (RxOptional) obj;
                Preconditions.checkParameterNotNull(listener, "$listener");
                Location location = (Location) optional.value;
                if (location != null) {
                    listener.invoke(Analytics.toPoint(location));
                }
                return;
            }
            default: {
                Function1 onCompress = this.callback;
                File file = (File) obj;
                Preconditions.checkParameterNotNull(onCompress, "$onCompress");
                // Any other kind requires a non-null file and passes it to the compress callback.
                Preconditions.checkNotNullValue(file, "it");
                onCompress.invoke(file);
                return;
            }
        }
    }

    @Override
    public void run() {
        // Reports completion with a unit Outcome.
        Function1 onResult = this.callback;
        Preconditions.checkParameterNotNull(onResult, "$onResult");
        UnitValue unit = UnitValue.INSTANCE;
        onResult.invoke(new Outcome<>(unit));
    }
}
