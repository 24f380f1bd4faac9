/*
 * Receives a rendered bitmap and shares it. A BitmapShareTask runs on a background scheduler, and
 * its result is delivered on the main thread to a consumer that wraps the holder's callback. The
 * subscription is tied to the holder's lifecycle.
 */
package unnamed

import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda

class ShareBitmapAction(
    @JvmField val holder: ShareBitmapHolder<StoreState>,
) : Lambda<Unit>(1), (Bitmap) -> Unit {

    override fun invoke(result: Bitmap) {
        val context = holder.context
        val lifecycle = holder.lifecycle
        val authority = holder.authority
        val onShared = ShareBitmapCallback(holder)

        val task = BitmapShareTask(context, result, authority)
        val subscription = CallableSingle(task)
            .subscribeOn(BackgroundSchedulers.DEFAULT)
            .observeOn(MainThreadScheduler.get())
            .subscribe(ShareResultConsumer(onShared, 0), ErrorHandlers.MISSING)
        // Dispose the pending share when the lifecycle ends.
        lifecycle.addObserver(DisposeOnLifecycle(lifecycle, subscription))
    }
}
