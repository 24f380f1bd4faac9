package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView

import com.ixratia.groundio.R

/**
 * FIT_* and CENTER_INSIDE keep the whole image inside the view; every other scale type, including
 * MATRIX, counts as fill.
 */
internal fun scaleTypeCategory(view: ImageView): Int {
    return when (view.scaleType) {
        ImageView.ScaleType.FIT_START,
        ImageView.ScaleType.FIT_CENTER,
        ImageView.ScaleType.FIT_END,
        ImageView.ScaleType.CENTER_INSIDE -> CATEGORY_FIT
        else -> CATEGORY_FILL
    }
}

internal fun Drawable.isVectorLike(): Boolean {
    return this is CompatVectorDrawable || this is VectorDrawable
}

internal val EMPTY_ARRAY = Headers(ArrayList<String>(20).toTypedArray())

internal fun clearRequest(request: ImageRequest, listener: RequestEvents.Listener) {
    val target = request.target()
    if (target is ViewTarget<*>) {
        val view = target.view() as View?
        view?.let { it.requestManagerOf() }
    }
}

/**
 * Null, empty or blank URLs give null without consulting the map.
 */
internal fun getMimeType(map: MimeTypeMap, url: String?): String? {
    url ?: return null
    if (url.isBlank()) {
        return null
    }
    // Fragment is cut before query, then the last path segment is taken. Example: "a/b.PNG?x=1#f"
    // yields "PNG"; a segment with no dot yields "", which the map will not match.
    var extension = url.substringBeforeLast('#')
        .substringBeforeLast('?')
        .substringAfterLast('/')
        .substringAfterLast('.', missingDelimiterValue = "")
    return map.getMimeTypeFromExtension(extension)
}

/** Get the [RequestManager] stored in this view's tag. If none exists, a new one is created, registered as attach state listener and stored. */
internal fun View.requestManagerOf(): RequestManager {
    (getTag(R.id.coil_request_manager) as? RequestManager)?.let { return it }

    // The lock here is necessary to avoid creating duplicate request managers for the same view.
    synchronized(this) {
        (getTag(R.id.coil_request_manager) as? RequestManager)?.let { return it }

        // Make sure we don't add this listener to the same view twice.
        return RequestManager().also {
            // Listener is registered only when a new manager is created, so a view never gets the
            // same manager listener twice.
            addOnAttachStateChangeListener(it)
            setTag(R.id.coil_request_manager, it)
        }
    }
}

private const val CATEGORY_FILL = 1
private const val CATEGORY_FIT = 2
