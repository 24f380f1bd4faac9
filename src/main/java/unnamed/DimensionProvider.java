/*
 * Maps a bounding rectangle to a single float size that the implementer chooses.
 */
package unnamed;

import android.graphics.RectF;

/**
 * Gives a size for the bounds it is handed.
 */
public interface DimensionProvider {
    float getSize(RectF rectF);
}
