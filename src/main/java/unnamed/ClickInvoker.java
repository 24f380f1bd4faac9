/*
 * Click listener that ignores the clicked view and passes the stored item's value to the stored
 * Kotlin callback.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickInvoker implements View.OnClickListener
{
    public final Function1 callback;
    public final ClickData item;
    
    public ClickInvoker(final Function1 callback, final ClickData item) {
        this.callback = callback;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        final Function1 onClick = this.callback;
        final ClickData item = this.item;
        // Both checks throw NullPointerException before the callback runs if either field is null.
        Intrinsics.checkNotNull(onClick, "$onClick");
        Intrinsics.checkNotNull(item, "");
        onClick.invoke(item.value);
    }
}
