/*
 * Builds the purchase price section: a numeric price field, an upload button and a receipt
 * preview. Typing flows out as price-update actions through the text watcher, while store state
 * flows in. Ride changes set the currency icon, and the stored price fills the field once at
 * creation. Photo file changes load the receipt bitmap off the main thread or clear it. Loading
 * and clearing share imageLoadJob and receiptBitmap, so unbind must call clearImage to cancel a
 * pending load and free the bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.currentorder.purchases.price.PriceStateAction
import com.ixratia.uilib.components.WheelyListItem
import io.reactivex.rxjava3.core.Single
import unnamed.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

internal class PurchasesPriceView(
    parent: ViewGroup,
    parentTransitionTracker: PostActionHandler
) : LayoutHolder(parent, R.layout.view_purchases_price, parentTransitionTracker), StoreBindingHost {
    val priceInput: EditText

    private val uploadButton: View

    private val receiptImage: ImageView

    /**
     * Holds the current receipt decode. It is disposed before being replaced, so an older decode
     * no longer delivers its bitmap once a newer photo arrives.
     */
    private var imageLoadJob: Disposable = Disposable.empty()

    /**
     * Holds the bitmap now on screen so clearImage can recycle it; it is null when no receipt is
     * shown.
     */
    private var receiptBitmap: Bitmap? = null

    init {
        val priceInputItem = containerView.findViewById<WheelyListItem>(R.id.purchases_price_input_item)
        priceInput = priceInputItem.input
        uploadButton = containerView.findViewById(R.id.purchases_price_upload)
        receiptImage = containerView.findViewById(R.id.purchases_price_receipt_image)
        containerView.findViewById<View>(R.id.purchase_price_upload_container).disableTouch()

        priceInputItem.onClick {
            priceInput.hideKeyboard()
        }

        priceInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        priceInput.maxLines = 1
        priceInput.compoundDrawablePadding = priceInput.resolveDimension(R.dimen.currency_drawable_padding)
        priceInput.imeOptions = EditorInfo.IME_ACTION_DONE
        priceInput.addTextChangedListener(PriceTextWatcher())
        // Adds to the existing filters rather than replacing them, capping the input at 11
        // characters.
        priceInput.filters += InputFilter.LengthFilter(11)

        observeState(CurrentOrderRideSelector, CurrencyHandler(this))

        uploadButton.onClick(ReceiptPhotoAction)

        // Seeds the field once from the current store state, and a null price leaves it untouched.
        // The watcher is already attached, so this setText also dispatches an UpdatePrice action
        // with the parsed text.
        PriceValueSelector(GroundApp.instance.store.state)?.let(PriceSetter(this))

        // Reacts to the price state's photo file. A set file starts a background decode whose
        // result is delivered on the main thread, while null clears the preview.
        observeDistinctState(this, PriceSelector, PhotoFileSelector) {
            val photoFile = it.photoFile
            if (photoFile != null) {
                imageLoadJob.dispose()
                imageLoadJob = Single.fromCallable { BitmapLoader.decodeScaledBitmap(photoFile, 1) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ::showReceipt,
                        ::showErrorIfNecessary
                    )
            } else {
                clearImage()
            }
        }

        // Posted so the keyboard is hidden after this construction pass, once the view can be
        // attached.
        priceInput.post(KeyboardHideRunnable(priceInput, this))
    }

    override fun unbind() {
        super.unbind()
        // Stops any pending decode and frees the bitmap when the view is unbound.
        clearImage()
    }

    private fun clearImage() {
        imageLoadJob.dispose()
        receiptImage.setImageDrawable(null)
        receiptImage.setOnClickListener(null)
        // The image is detached from the view before the bitmap is recycled, so the view never
        // keeps a recycled bitmap.
        receiptBitmap?.recycle()
        receiptBitmap = null
    }

    private fun showReceipt(bitmap: Bitmap) {
        receiptBitmap = bitmap
        receiptImage.setImageBitmap(bitmap)
    }

    private fun showErrorIfNecessary(error: Throwable) {
        ErrorReporter.warn("Unable to show the receipt photo: $error")
    }

    inner class PriceTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Empty or unparsable text, such as "" or ".", counts as 0.0.
            val price = s.toString().toDoubleOrNull() ?: 0.0

            ActionDispatcher2.dispatch(PriceStateAction.UpdatePrice(price))
            // The upload button is enabled only for a positive price.
            uploadButton.isEnabled = price > 0.0
        }
    }
}
