/*
 * Builds a button in a fixed order: it inflates the subclass's layout into this frame, binds the
 * button_text label, then lets the subclass apply its attributes. Afterwards setText, applyColors
 * and applyStateFlags change the label and background.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.ixratia.groundio.R

/**
 * Button made from the subclass's layout, whose label has the id button_text; the subclass reads
 * its attributes once the layout is inflated.
 */
abstract class BaseButtonView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read during the base init, before the subclass's own initializers run, so an override must
     * return its value without relying on subclass fields.
     */
    abstract val layoutId: Int

    private val textView: TextView

    init {
        inflateInto(this, layoutId)
        textView = findViewById(R.id.button_text)
        // Also runs from the base constructor, so subclass fields are not yet set when it is
        // called.
        applyAttributes(attrs, defStyleAttr)
    }

    abstract fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int)

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun applyColors(colorRes: Int, drawableRes: Int) {
        textView.setTextColor(context.colorOf(colorRes))
        setBackgroundResource(drawableRes)
    }

    /**
     * Enabled is set on both the frame and the label, so a state-based text colour on the label
     * changes too.
     */
    fun applyStateFlags(hovered: Boolean, enabled: Boolean) {
        isHovered = hovered
        isEnabled = enabled
        textView.isEnabled = enabled
    }
}
