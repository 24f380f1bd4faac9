/*
 * Handles receipt-photo and receipt-delete actions for the purchases screen. A photo from the
 * camera or gallery is decoded and scaled on the io scheduler, then written to one cache file. It
 * is then stored in the price state, which triggers UploadReceiptPhoto. That upload reads ride,
 * price and photo back from state and posts them through ReceiptsDataSource. Results arrive on the
 * main thread as success actions or as popups. All pending requests sit in one CompositeDisposable
 * that stop clears.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityResultAction
import com.ixratia.groundio.architecture.popup.PopupAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesStateAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.fullview.ReceiptFullViewAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.fullview.ReceiptFullViewStateAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.price.PriceStateAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.price.ReceiptAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * The purchase being entered and the receipts on view: asks for the receipt's photo (camera or
 * gallery), compresses the one taken to a JPEG and uploads it with the price; deletes a receipt.
 * A price of zero is refused before any upload; failures show the backend's message.
 */
class ReceiptUploadMiddleware(
    private val context: Context,
    private val dataSource: ReceiptsDataSource
) : Middleware<Action> {

    /**
     * Holds every pending compress, upload and delete, so stop can dispose them together.
     */
    private val requests = CompositeDisposable()

    override fun handle(action: Action, state: ApplicationState): Boolean {
        // Price is read once and drives both the photo branches and the return value; null means
        // no purchase is being entered.
        val price = StateSelectors.currentPrice(state)
        when (action) {
            // Only opens the picture sheet; the photo arrives later as an external-activity
            // result.
            ReceiptAction.RequestPhotoForReceipt -> ActionDispatcher.dispatch(ActionSheetAction.GetPicture)
            is ExternalActivityResultAction.OpenCameraResult -> if (price != null && action.ok) compress(action.photoFile?.let(Uri::fromFile))
            is ExternalActivityResultAction.OpenGalleryResult -> if (price != null && action.ok) compress(action.photo)
            ReceiptAction.UploadReceiptPhoto -> {
                // Returns true without a ride, a price or a photo, so nothing is uploaded and no
                // message shows.
                val rideId = StateSelectors.currentRide(state)?.rideId ?: return true
                price ?: return true
                // Zero or a negative price, such as 0.0, shows the empty-price message instead of
                // uploading.
                if (price.price <= 0.0) return fail(context.getString(R.string.purchases_price_empty))
                val photo = price.photoFile ?: return true
                // Success goes back to the list through UploadSucceeded; an error shows its
                // message in a popup.
                requests.add(dataSource.upload(rideId, price.type, price.price, photo).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ ActionDispatcher.dispatch(PurchasesStateAction.UploadSucceeded) }, { fail(errorMessage(it)) }))
            }
            is ReceiptFullViewAction.Delete -> requests.add(dataSource.delete(action.rideId, action.extrachargeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ActionDispatcher.dispatch(ReceiptFullViewStateAction.DeleteSucceeded) }, { fail(errorMessage(it)) }))
            else -> return false
        }
        // For example, RequestPhotoForReceipt with no price entry returns false, while a Delete
        // always returns true.
        return price != null || action is ReceiptFullViewAction
    }

    /** Shrinks the photo to at most [MAX_SIDE] pixels a side and saves it as a JPEG, then uploads it. */
    private fun compress(photo: Uri?) {
        // A null Uri, such as a camera result without a file, does nothing.
        photo ?: return
        requests.add(Single.fromCallable {
            // A stream that does not decode to a bitmap becomes an error, and that error shows as
            // a popup.
            val original = context.contentResolver.openInputStream(photo).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("Not a photo: $photo")
            // Only shrinks, never enlarges: 4000×3000 gives 1280/4000 = 0.32, so the bitmap
            // becomes 1280×960, while 800×600 stays at scale 1.
            val scale = minOf(1f, MAX_SIDE.toFloat() / maxOf(original.width, original.height))
            // Keeps each side at least one pixel; for example 4000×2 scales the 2 down to 0, and
            // that becomes 1.
            val scaled = Bitmap.createScaledBitmap(original, (original.width * scale).toInt().coerceAtLeast(1), (original.height * scale).toInt().coerceAtLeast(1), true)
            // Always writes receipt.jpg in the cache dir, so each photo overwrites the last.
            File(context.cacheDir, "receipt.jpg").also { file -> file.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) } }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The photo must reach the price state before the upload action, because the upload
            // reads photoFile from state.
            ActionDispatcher.dispatch(PriceStateAction.ReceiptPhotoCompressed(it))
            ActionDispatcher.dispatch(ReceiptAction.UploadReceiptPhoto)
        }, { fail(errorMessage(it)) }))
    }

    private fun fail(message: String): Boolean {
        ActionDispatcher.dispatch(PopupAction.ShowMessage(null, message, null, true))
        // Returns true, so callers can return the result of fail directly from handle.
        return true
    }

    /**
     * CompositeDisposable.clear disposes the pending requests but keeps the container usable for
     * later ones.
     */
    override fun stop() = requests.clear()

    private companion object {
        // Caps the longest side of the uploaded photo at this many pixels.
        const val MAX_SIDE = 1280
        // Sets the JPEG quality, from 0 to 100, passed to Bitmap.compress.
        const val QUALITY = 80
    }
}
