/*
 * Interface for an object whose Drawable can be set and read back.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHolder
{
    void setDrawable(final Drawable p0);
    
    Drawable getDrawable();
}
