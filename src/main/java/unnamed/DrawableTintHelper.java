/*
 * Static pass-throughs that set a tint colour list, a single tint colour or a tint blending mode
 * on a Drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableTintHelper {
    public static void applyTintList(Drawable drawable, ColorStateList colorStateList) {
        drawable.setTintList(colorStateList);
    }

    public static void applyTint(Drawable drawable, int color) {
        drawable.setTint(color);
    }

    public static void applyTintMode(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }
}
