/*
 * Builds a list-cell row as a three-row, six-column grid inflated from a fixed layout, then
 * configures it from styled attributes. The constructor looks up each child view, reads one
 * attribute array and passes it to the apply methods in a fixed order: dividers, leading content,
 * text, chevron, trailing content, then the trailing group. It recycles the array afterwards. The
 * setters change the same child views later, and setEnabled dims every direct child while
 * dimWhenDisabled is true.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.ixratia.groundio.R
import com.ixratia.uilib.widget.WheelyTextView

abstract class CellLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : GridLayout(context, attrs, defStyleAttr) {

    @JvmField val topDivider: View
    @JvmField val bottomDivider: View
    @JvmField val chevron: View
    @JvmField val textContent: LinearLayout
    @JvmField val subtitleView: WheelyTextView
    @JvmField val titleViewStub: ViewStub
    /**
     * Assigned only inside applyTrailingContentAttributes, which the constructor always calls;
     * reading it before that call throws UninitializedPropertyAccessException.
     */
    lateinit var trailingContent: ViewStub
    @JvmField val contentStartMarginView: View
    @JvmField val contentEndMarginView: View
    @JvmField val trailingAndChevronParent: LinearLayout

    /**
     * When true, setEnabled(false) sets each direct child's alpha to 0.38; the styled attribute
     * read at the end of init can switch it off.
     */
    @JvmField var dimWhenDisabled = true

    init {
        // The grid size is set before inflating, so the children attached by inflate are placed
        // into this 3 by 6 grid.
        setRowCount(3)
        setColumnCount(6)

        inflate(context, R.layout.view_cell, this)

        topDivider = findViewById<View>(R.id.cell_top_divider) as View
        bottomDivider = findViewById<View>(R.id.cell_bottom_divider) as View
        subtitleView = findViewById<WheelyTextView>(R.id.cell_subtitle) as WheelyTextView
        titleViewStub = findViewById<ViewStub?>(R.id.cell_title) as ViewStub
        trailingAndChevronParent = findViewById<LinearLayout>(R.id.trailing_and_chevron_parent) as LinearLayout
        chevron = findViewById<View>(R.id.cell_chevron) as View
        textContent = findViewById<LinearLayout>(R.id.cell_text_content) as LinearLayout
        contentStartMarginView = findViewById<View>(R.id.cell_content_marginStart) as View
        contentEndMarginView = findViewById<View>(R.id.cell_content_marginEnd) as View

        // The TypedArray must be recycled, so the finally block runs even when an apply method
        // throws IllegalStateException for an unknown enum value.
        val a = getContext().obtainStyledAttributes(attrs, CELL_STYLEABLE, defStyleAttr, 0)
        try {
            val contentStartMargin = a.getDimensionPixelOffset(5, 0)
            setContentStartMargin(contentStartMargin)

            val contentEndMargin = a.getDimensionPixelOffset(4, 0)
            setContentEndMargin(contentEndMargin)

            applyDividerAttributes(a)

            applyLeadingContentAttributes(a)

            applyTextAttributes(a)

            val showChevron = a.getBoolean(2, false)
            setChevronVisible(showChevron)

            val chevronMarginStart = a.getDimensionPixelOffset(3, 0)
            // Only the start margin comes from attributes; the end margin already set by the
            // layout is read back and kept, or 0 if the params carry no margins.
            val chevronMarginEnd = (chevron.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
            chevron.setMargins(start = chevronMarginStart, end = chevronMarginEnd)

            applyTrailingContentAttributes(a)

            applyTrailingAndChevronAttributes(a)

            dimWhenDisabled = a.getBoolean(1, true)
        } finally {
            a.recycle()
        }
    }

    fun applyTextAttributes(a: TypedArray) {
        // Maps the enum to a width: 0 gives WRAP_CONTENT, 1 gives MATCH_PARENT, and any other
        // value such as 2 throws.
        val contentWidth = when (a.getInteger(24, 0)) {
            0 -> ViewGroup.LayoutParams.WRAP_CONTENT
            1 -> ViewGroup.LayoutParams.MATCH_PARENT
            else -> throw IllegalStateException("Wrong width param")
        }
        // Only the stub's params change here, and a ViewStub hands its layout params to the view
        // it inflates, so the width applies once the title is inflated.
        titleViewStub.layoutParams.width = contentWidth

        setSubtitle(a.getText(18))

        // 0 leaves the view's own line settings; 1 also turns on single-line mode; any other
        // value, for example 3, only caps maxLines at 3.
        when (val maxLines = a.getInt(20, 0)) {
            0 -> {
                // keep the view's defaults
            }
            1 -> {
                subtitleView.setSingleLine(true)
                subtitleView.maxLines = 1
            }
            else -> subtitleView.maxLines = maxLines
        }

        // 0 means no ellipsizing, 1 to 4 map to START, MIDDLE, END and MARQUEE, and anything else
        // throws.
        val ellipsize: TextUtils.TruncateAt? = when (a.getInt(19, 0)) {
            0 -> null
            1 -> TextUtils.TruncateAt.START
            2 -> TextUtils.TruncateAt.MIDDLE
            3 -> TextUtils.TruncateAt.END
            4 -> TextUtils.TruncateAt.MARQUEE
            else -> throw IllegalStateException("Unknown cell_subtitleText_ellipsize value")
        }
        subtitleView.ellipsize = ellipsize

        if (a.getBoolean(21, false)) {
            (subtitleView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
        }

        val textPadding = a.getDimensionPixelOffset(23, 0)
        // One value serves as both the top and bottom margin of the text block; for example, 8px
        // gives 8px above and 8px below.
        textContent.setMargins(top = textPadding, bottom = textPadding)

        val minimalTextHeight = a.getDimensionPixelSize(22, 0)
        textContent.minimumHeight = minimalTextHeight

    }

    fun applyTrailingAndChevronAttributes(a: TypedArray) {
        val gravity = when (a.getInt(32, 0)) {
            0 -> Gravity.CENTER_VERTICAL
            1 -> Gravity.TOP
            else -> throw IllegalStateException("Unknown cell_trailing_and_chevron_layout_gravity value")
        }
        val topMargin = a.getDimensionPixelOffset(33, 0)
        (trailingAndChevronParent.layoutParams as GridLayout.LayoutParams).setGravity(gravity)
        trailingAndChevronParent.setMargins(top = topMargin)
    }

    fun applyDividerAttributes(a: TypedArray) {
        setTopDividerVisible(a.getBoolean(25, true))
        setBottomDividerVisible(a.getBoolean(0, true))
        setDividerColor(a.getColor(6, Color.BLACK))
        setDividerMargins(a.getDimensionPixelOffset(9, 0),
                a.getDimensionPixelOffset(8, 0))
        val dividerHeight = a.getDimensionPixelSize(7, 1)
        bottomDivider.layoutParams.height = dividerHeight
        topDivider.layoutParams.height = dividerHeight
    }

    fun applyTrailingContentAttributes(a: TypedArray) {
        trailingContent = findViewById<ViewStub>(R.id.cell_trailing_content)
        val width = a.getDimensionPixelOffset(31, 0)
        val height = a.getDimensionPixelOffset(26, 0)
        // The size is applied only when at least one dimension is positive, so leaving both unset
        // keeps the stub's layout size.
        if (width > 0 || height > 0) {
            trailingContent.setSize(width, height)
        }
        trailingContent.setMargins(
                a.getDimensionPixelOffset(29, 0),
                a.getDimensionPixelOffset(30, 0),
                a.getDimensionPixelOffset(28, 0),
                a.getDimensionPixelOffset(27, 0))
        // A resource id of 0 means no layout was given, so the stub stays uninflated.
        a.getResourceId(34, 0)
                .let { if (it != 0) trailingContent.inflateLayout(it) }
    }

    fun applyLeadingContentAttributes(a: TypedArray) {
        val leadingContent = findViewById<ViewStub>(R.id.cell_leading_content)
        val width = a.getDimensionPixelOffset(16, 0)
        val height = a.getDimensionPixelOffset(11, 0)
        if (width > 0 || height > 0) {
            leadingContent.setSize(width, height)
        }
        leadingContent.setMargins(
                a.getDimensionPixelOffset(14, 0),
                a.getDimensionPixelOffset(15, 0),
                a.getDimensionPixelOffset(13, 0),
                a.getDimensionPixelOffset(12, 0))
        a.getResourceId(17, 0)
                .let { if (it != 0) leadingContent.inflateLayout(it) }

        // Defaults to vertical centring; false pins the leading content to the top of its grid
        // cell.
        val centerVertical = a.getBoolean(10, true)
        (leadingContent.layoutParams as GridLayout.LayoutParams).setGravity(if (centerVertical) Gravity.CENTER_VERTICAL else Gravity.TOP)
    }

    fun setDividerMargins(startMargin: Int, endMargin: Int) {
        val layoutParams = topDivider.layoutParams as ViewGroup.MarginLayoutParams
        // The top divider's current left and right margins stand for both dividers. Both are
        // rewritten only when a value differs, with the bottom divider updated alongside.
        if (layoutParams.leftMargin != startMargin || layoutParams.rightMargin != endMargin) {
            topDivider.setMargins(start = startMargin, end = endMargin)
            bottomDivider.setMargins(start = startMargin, end = endMargin)
        }
    }

    fun getDividerColor(): Int = 0

    fun getSubtitle(): CharSequence = subtitleView.text

    fun getTextContent() = textContent

    fun getTitleViewStub(): ViewStub = titleViewStub

    fun setBottomDividerVisible(visibility: Boolean) {
        // Dividers toggle with visibleOrInvisible, whereas the chevron, subtitle and trailing
        // content use visibleOrGone.
        bottomDivider.setVisibility(visibleOrInvisible(visibility))
    }

    fun setChevronVisible(visible: Boolean) {
        chevron.setVisibility(visibleOrGone(visible))
    }

    fun setContentEndMargin(margin: Int) {
        // The spacer view's width is the margin; the call is skipped when the width already
        // matches.
        if (contentEndMarginView.layoutParams.width != margin) {
            contentEndMarginView.setSize(margin, 0)
        }
    }

    fun setContentStartMargin(margin: Int) {
        if (contentStartMarginView.layoutParams.width != margin) {
            contentStartMarginView.setSize(margin, 0)
        }
    }

    fun setDividerColor(@ColorInt color: Int) {
        topDivider.setBackgroundColor(color)
        bottomDivider.setBackgroundColor(color)
    }

    fun setDividersEndMargin(end: Int) {
        // Keeps the current start margin, read from the top divider's left margin, and replaces
        // only the end.
        setDividerMargins((topDivider.layoutParams as ViewGroup.MarginLayoutParams).leftMargin, end)
    }

    fun setDividersStartMargin(start: Int) {
        setDividerMargins(start, (topDivider.layoutParams as ViewGroup.MarginLayoutParams).rightMargin)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!dimWhenDisabled) return
        // Each direct child gets the same alpha: 1 when enabled and 0.38 when disabled. If
        // dimWhenDisabled is false, alpha is left as it was, even after an earlier dim.
        val alpha = if (enabled) 1f else 0.38f
        (0 until childCount).map { getChildAt(it) }.forEach { it.alpha = alpha }
    }

    fun setSubtitle(text: CharSequence?) {
        subtitleView.text = text
        // Null or blank text hides the subtitle; "  " is still stored as the text, but the view is
        // hidden.
        subtitleView.visibility = visibleOrGone(!text.isNullOrBlank())
    }

    fun setTopDividerVisible(visibility: Boolean) {
        topDivider.setVisibility(visibleOrInvisible(visibility))
    }

    fun setTrailingContentVisibility(visible: Boolean) {
        trailingContent.setVisibility(visibleOrGone(visible))
    }
}
