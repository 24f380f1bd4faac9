/*
 * Insets listener that returns the insets it receives unchanged.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class InsetsPassthroughListener implements InsetsListener {
    public static final InsetsPassthroughListener INSTANCE = new InsetsPassthroughListener();

    @Override
    public final WindowInsetsWrapper applyWindowInsets(WindowInsetsWrapper insets) {
        // Reading this static field initializes ViewHelpers if it has not run yet; it does not
        // affect the result.
        WeakHashMap<View, ViewAnimator> map = ViewHelpers.animators;
        return insets;
    }
}
