/*
 * Wraps a stored target as a callback. For kind 6, accept casts the target to GroundApp and
 * dispatches the received Boolean to the app's store as a BooleanAction. For kind 10, run invokes
 * the target as a Kotlin Function0. Any other kind makes both methods return without doing
 * anything.
 */
package unnamed;

import com.ixratia.groundio.architecture.ApplicationState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Holds several small callbacks in one class; "kind" selects which body accept() and run() execute.
public final class CallbackHandler implements ValueConsumer {
    public final int kind;
    /**
     * Must have the type that the kind expects, or the cast in accept or run fails.
     */
    public final Object target;

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 6: {
                GroundApp groundApp = (GroundApp) this.target;
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(groundApp, "this$0");
                Store<ApplicationState> store = groundApp.getStore();
                // Rejects a null Boolean before it is unboxed.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                boolean value = it;
                store.dispatch(new BooleanAction(value));
                return;
            }
        }
    }

    public void run() {
        switch (this.kind) {
            case 10: {
                Function0 tmp0 = (Function0) this.target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
            }
        }
    }
}
