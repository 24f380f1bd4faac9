/*
 * Static access to view operations whose implementation is chosen once by API level: ViewOpsApi29
 * on API 29 and above, ViewOpsLegacy below. TRANSLATION_ALPHA exposes the transition alpha as an
 * animatable Float property. The static helpers forward to the same implementation.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

public class ViewUtils {
    public static AppTextUtils impl;
    /**
     * The property's get and set read impl only when called, so creating the property before the
     * static block assigns impl is harmless.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA = new Property(Float.class, "translationAlpha") {

        @Override
        public Object get(Object obj) {
            return Float.valueOf(ViewUtils.getTranslationAlpha((View) obj));
        }

        @Override
        public void set(Object obj, Object obj2) {
            // The value must be a Float; anything else throws ClassCastException.
            ViewUtils.impl.setTransitionAlpha((View) obj, ((Float) obj2).floatValue());
        }
    };

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewOpsApi29();
        } else {
            impl = new ViewOpsLegacy();
        }
        new Property(Rect.class, "clipBounds") {

            @Override
            public Object get(Object obj) {
                View view = (View) obj;
                WeakHashMap<View, ViewAnimator> map = ViewHelpers.animators;
                return ViewHelpers.ClipBounds.get(view);
            }

            @Override
            public void set(Object obj, Object obj2) {
                View view = (View) obj;
                Rect rect = (Rect) obj2;
                WeakHashMap<View, ViewAnimator> map = ViewHelpers.animators;
                ViewHelpers.ClipBounds.set(view, rect);
            }
        };
    }

    public static float getTranslationAlpha(View view) {
        return impl.getTransitionAlpha(view);
    }

    /**
     * The four ints are passed through unchanged in order to the implementation.
     */
    public static void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        impl.setLeftTopRightBottom(view, i, i2, i3, i4);
    }
}
