/*
 * Wraps a Coil loader. load starts a Request builder; the placeholder, callbacks and crossfade can
 * be set on it before into enqueues it for an image view. clear cancels the loads of a view tree.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.request.Disposable
import coil.request.ImageRequest
import coil.util.CoilUtils

/**
 * The app's image loader: loads image URLs into image views through Coil.
 */
class ImageLoader(context: Context) {

    /**
     * Only the application context is kept, so the loader never holds an activity.
     */
    private val context = context.applicationContext

    /**
     * Each ImageLoader instance builds its own Coil loader.
     */
    private val loader = coil.ImageLoader.Builder(this.context).build()

    /**
     * A null url is passed to Coil as the data unchanged.
     */
    fun load(url: String?): Request = Request(ImageRequest.Builder(context).data(url))

    inner class Request(private val builder: ImageRequest.Builder) {

        fun placeholder(resId: Int): Request = apply { builder.placeholder(resId) }

        // The listener lambdas read these properties when each event fires, so they can be set
        // even after into.
        var onStart: () -> Unit = {}
        var onError: () -> Unit = {}
        var onSuccess: () -> Unit = {}
        var onCancel: () -> Unit = {}
        // Read once, when into builds the request.
        var crossfade = false

        // Targets the view, builds the request and enqueues it; the returned Disposable cancels
        // that load.
        fun into(view: ImageView): Disposable = loader.enqueue(builder.target(view).crossfade(crossfade)
            .listener(onStart = { onStart() }, onCancel = { onCancel() }, onError = { _, _ -> onError() }, onSuccess = { _, _ -> onSuccess() })
            .build())
    }

    companion object {
        /**
         * Cancels the loads bound to this view and to every view inside it.
         */
        fun clear(view: View) {
            // Disposes this view's own load first, then recurses into every child of a ViewGroup.
            CoilUtils.dispose(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) clear(view.getChildAt(i))
            }
        }
    }
}
