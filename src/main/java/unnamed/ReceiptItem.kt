/*
 * Binds one receipt into a square grid cell. It sets the photo to the given width and height,
 * loads the image, writes the price and hides the progress view.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

/**
 * One receipt in the purchases grid: its photo, [width] pixels wide, over its price.
 */
data class ReceiptItem(val receipt: Receipt, val imageLoader: ImageLoader, val width: Float) :
    ListItem<ReceiptViewHolder>(receipt.extracharge.id.hashCode().toLong()) {

    override fun getLayoutRes(): Int = R.layout.item_receipt

    override fun createViewHolder(view: View) = ReceiptViewHolder(view)

    override fun bind(viewHolder: ReceiptViewHolder, onClick: BindCallback) {
        super.bind(viewHolder, onClick)
        // Inside apply, `width` is the layout width just set, so height matches it; for example
        // 240.7f gives a 240 by 240 photo.
        viewHolder.receiptPhoto.layoutParams = viewHolder.receiptPhoto.layoutParams.apply { width = this@ReceiptItem.width.toInt(); height = width }
        imageLoader.load(receipt.extracharge.receipt_url.url).into(viewHolder.receiptPhoto)
        viewHolder.receiptPrice.text = receipt.priceText
        // The progress view is hidden on every bind.
        viewHolder.receiptProgress.visibility = View.GONE
    }
}
