package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * The drawable with that id; throws IllegalStateException naming it when it can't be loaded.
 */
fun getDrawableOrThrow(context: Context, drawableResId: Int): Drawable =
    checkNotNull(DrawableProvider.getDrawable(context, drawableResId)) {
        "could not get ${context.resources.getResourceName(drawableResId)}"
    }
