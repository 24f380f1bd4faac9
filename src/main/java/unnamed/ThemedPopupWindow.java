/*
 * PopupWindow that reads extra styling from theme attributes at construction: an overlap-anchor
 * flag and a background drawable. The background is resolved through AppCompatResources when given
 * as a resource id. The show and update overrides only delegate to PopupWindow.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.PopupWindowCompat;

public class ThemedPopupWindow extends PopupWindow {

    public ThemedPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleables.POPUP_WINDOW, defStyleAttr, defStyleRes);
        // Overlap-anchor is set only when attribute 2 is present, leaving the default behavior
        // otherwise.
        if (obtainStyledAttributes.hasValue(2)) {
            PopupWindowCompat.setOverlapAnchor(this,
                    obtainStyledAttributes.getBoolean(2, false));
        }
        int resourceId;
        Drawable drawable;
        // A non-zero resource id is loaded through AppCompatResources, which can also load vector
        // drawables on older platforms; otherwise the inline drawable at index 0 is used.
        if (obtainStyledAttributes.hasValue(0) && (resourceId = obtainStyledAttributes.getResourceId(0, 0)) != 0) {
            drawable = AppCompatResources.getDrawable(context, resourceId);
        } else {
            drawable = obtainStyledAttributes.getDrawable(0);
        }
        // The drawable may be null when attribute 0 is absent; it is still set.
        setBackgroundDrawable(drawable);
        // The TypedArray is recycled only after its last read, as TypedArray requires.
        obtainStyledAttributes.recycle();
    }

    @Override
    public void update(View anchor, int xoff, int yoff, int width, int height) {
        super.update(anchor, xoff, yoff, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
