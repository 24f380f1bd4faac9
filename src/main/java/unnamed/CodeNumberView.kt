/*
 * A centred 28 sp text box whose state setter picks the text colour and the background together,
 * so setting state is the only way to restyle it.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ixratia.groundio.R

/**
 * One digit box of a confirmation code: state 1 shows a typed digit, 2 an empty box and 3 the box
 * the next digit goes into; empty and active boxes show their placeholder faintly.
 */
class CodeNumberView(context: Context) : AppCompatTextView(context) {

    var state: Int = 2
        set(value) {
            field = value
            setTextColor(context.colorOf(if (value == 1) R.color.black else R.color.grey_300))
            setBackgroundResource(if (value == 3) R.drawable.bg_code_number_active else R.drawable.bg_code_number)
        }

    init {
        gravity = Gravity.CENTER
        textSize = 28f
        // The initializer above sets only the backing field, so this assignment is what first
        // applies the colour and background.
        state = 2
    }

    fun setCode(code: String) {
        text = code
    }
}
