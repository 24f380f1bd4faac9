/*
 * Builds a list row on a GridLayout from one fixed layout plus styled attributes. The constructor
 * inflates the base layout and binds the fixed child views. It then reads a single TypedArray to
 * choose the Metrics size type, inflate the title and subtitle text views from ViewStubs, set up
 * the dividers and chevron, and optionally inflate leading and trailing content. The size type
 * must be set before the title is configured, because the text-content margins and the title
 * spacing are computed from it. After construction, the properties change text, visibility,
 * colours and spacer widths directly on the child views, and several of them are write-only.
 */
package com.ixratia.uilib.components

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ixratia.groundio.R
import unnamed.Metrics
import unnamed.Styleables
import unnamed.getColorRes
import unnamed.visibleOrInvisible
import unnamed.inflateContent
import unnamed.inflateLayout
import unnamed.resolveColor
import unnamed.resolveDimensionPx
import unnamed.visibleOrGone

open class WheelyListItem : GridLayout {
    val topDivider: View
    val bottomDivider: View
    val chevron: View
    val contentStartView: View
    val contentEndView: View
    val textContentView: View

    /**
     * Assigned during construction by configureTitle. Reading these lateinit views before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var leadingContentStub: ViewStub
    lateinit var trailingContentStub: ViewStub
    /**
     * Chosen from attribute index 30 (0 is Compact, 1 is Regular, 2 is Large). Both
     * updateTextContentMargins and the title spacing read it.
     */
    lateinit var type: Metrics

    /**
     * Reports true only when the visibility is exactly VISIBLE.
     */
    var bottomDividerIsVisible: Boolean
        get() = bottomDivider.isViewVisible()
        set(value) { bottomDivider.visibility = value.visibleOrInvisible() }

    /**
     * Write-only: sets the end spacer view to this width in pixels and height 0. Reading the
     * property throws IllegalStateException.
     */
    var contentEndMargin: Int
        set(value) {
            contentEndView.setSize(value, 0)
            invalidate()
        }
        get() {
            throw IllegalStateException("Not supported.")
        }

    /**
     * Write-only, like contentEndMargin, but it resizes the start spacer view.
     */
    var contentStartMargin: Int
        set(value) {
            contentStartView.setSize(value, 0)
            invalidate()
        }
        get() {
            throw IllegalStateException("Not supported.")
        }

    /**
     * Applies one colour to the backgrounds of both dividers. The getter does not read it back and
     * always returns 0.
     */
    var dividerColor: Int
        set(value) {
            topDivider.setBackgroundColor(value)
            bottomDivider.setBackgroundColor(value)
        }
        get() = 0

    var subtitle: CharSequence?
        set(value) { subtitleView.text = value }
        get() = subtitleView.text

    /**
     * Margins are recomputed only for the Large type, and only when the new visibility is not
     * VISIBLE. For example, setting false on a Large item switches the bottom margin to height
     * plus padding.
     */
    var subtitleIsVisible: Boolean
        set(value) {
            subtitleView.visibility = value.visibleOrGone()
            if (type == Metrics.Large)
                if (subtitleView.visibility != View.VISIBLE)
                    updateTextContentMargins()
        }
        get() = subtitleView.isViewVisible()

    var title: CharSequence?
        set(value) { titleView.text = value }
        get() = titleView.text

    var topDividerIsVisible: Boolean
        set(value) { topDivider.visibility = value.visibleOrInvisible() }
        get() = topDivider.isViewVisible()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.wheelyListItemStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The base layout must be inflated first, because every findViewById below looks up its
        // children.
        inflateContent(R.layout.wheely_list_item)

        topDivider = findViewById(R.id.list_item_top_divider)
        bottomDivider = findViewById(R.id.list_item_bottom_divider)
        chevron = findViewById(R.id.list_item_chevron)
        contentStartView = findViewById(R.id.list_item_content_marginStart)
        contentEndView = findViewById(R.id.list_item_content_marginEnd)
        textContentView = findViewById(R.id.list_item_text_content)

        // Indices passed to the getters below are positions in Styleables.CELL_LAYOUT_STYLEABLE.
        // Missing attributes fall back to the defaults given.
        val typedAttributes = context.obtainStyledAttributes(attrs, Styleables.CELL_LAYOUT_STYLEABLE, defStyleAttr, 0)

        try {
            // getDimension returns pixels as a float, and toInt truncates them, so 12.7 becomes
            // 12. These two setters do not read type, so they can run before it is set.
            contentStartMargin = typedAttributes.getDimension(3, 0f).toInt()
            contentEndMargin = typedAttributes.getDimension(2, 0f).toInt()
            // Any value other than 0, 1 or 2 throws and aborts construction.
            type = when (typedAttributes.getInt(30, 0)) {
                0 -> Metrics.Compact
                1 -> Metrics.Regular
                2 -> Metrics.Large
                else -> throw IllegalStateException("Unknown type attribute Id")
            }
            // Needs type to be assigned already, because configureTitle ends by calling
            // updateTextContentMargins and reading type.titleSpacing.
            configureTitle(typedAttributes)
            applyDividerAttributes(typedAttributes)
            setChevronVisible(typedAttributes.getBoolean(1, false))

            // leading content
            run {
                val stub = findViewById<ViewStub>(R.id.list_item_leading_content)
                val leadingContentWidth = typedAttributes.getDimension(12, 0f).toInt()
                val leadingContentHeight = typedAttributes.getDimension(7, 0f).toInt()
                // The size is applied only when a dimension is positive. For example, a width of
                // 40px with no height sets 40 by 0; with both at zero, the stub keeps its own
                // layout params.
                if (leadingContentWidth > 0 || leadingContentHeight > 0)
                    stub.setSize(leadingContentWidth, leadingContentHeight)

                // Size and margins are set on the stub before any inflation, so they are already
                // in place when inflateLayout runs.
                stub.applyMarginAttributes(typedAttributes, 10, 11, 9, 8)

                val customLeadingContentId = typedAttributes.getResourceId(13, 0)

                // A resource id of 0 means no custom content, so the stub stays uninflated and
                // callers can reach it through leadingContentStub.
                if (customLeadingContentId != 0)
                    stub.inflateLayout(customLeadingContentId)

                leadingContentStub = stub
            }

            // trailing content
            run {
                val stub = findViewById<ViewStub>(R.id.list_item_trailing_content)
                // The trailing side has no size attributes, only margins and optional content.
                stub.applyMarginAttributes(typedAttributes, 27, 28, 26, 25)

                val customTrailingContentId = typedAttributes.getResourceId(29, 0)

                if (customTrailingContentId != 0)
                    stub.inflateLayout(customTrailingContentId)

                trailingContentStub = stub
            }

        } finally {
            // Recycled in finally, so the array is released even when an unknown type or style id
            // throws.
            typedAttributes.recycle()
        }
    }

    /**
     * Casts to GridLayout.LayoutParams, so it throws ClassCastException for a view whose params
     * are of another type.
     */
    fun View.setSize(width: Int, height: Int) {
        val params = layoutParams as LayoutParams
        params.width = width
        params.height = height
        layoutParams = params
    }

    /**
     * Inflates and styles the title, then the subtitle. The subtitle must exist before
     * updateTextContentMargins reads its visibility.
     */
    fun configureTitle(typedAttributes: TypedArray) {
        val titleStub = findViewById<ViewStub>(R.id.list_item_title)

        // There is no default here: a missing attribute yields -1 and throws, so every item must
        // declare a title style.
        val titleLayoutResId: Int = when (typedAttributes.getInt(22, -1)) {
            0 -> R.layout.wheely_list_item_title_htitle1
            1 -> R.layout.wheely_list_item_title_title1
            2 -> R.layout.wheely_list_item_title_htitle3
            3 -> R.layout.wheely_list_item_title_title3
            4 -> R.layout.wheely_list_item_title_body
            5 -> R.layout.wheely_list_item_title_hbody
            6 -> R.layout.wheely_list_item_title_editable_title1
            7 -> R.layout.wheely_list_item_title_editable_title3
            else -> throw IllegalStateException("Unknown title style attribute Id")
        }

        titleView = titleStub.inflateLayout(titleLayoutResId) as TextView
        // Gives the inflated title the stub's id, so later lookups by R.id.list_item_title find
        // the text view itself.
        titleView.id = R.id.list_item_title

        val titleColor = typedAttributes.getColor(20, resolveColor(R.color.black))

        titleTextColor = titleColor

        // Enables auto-linking with mask 0xF and colours the links the same as the title text.
        if (typedAttributes.getBoolean(19, false)) {
            titleView.autoLinkMask = 0xF
            titleView.setLinkTextColor(titleColor)
        }

        title = typedAttributes.getText(23)

        val titleMaxLines = typedAttributes.getInt(21, 0)

        // Zero or a negative value keeps the layout's own line settings. A value of 1 also
        // switches on single-line mode, and 3 allows three lines ending in an ellipsis.
        if (titleMaxLines > 0) {
            with(titleView) {
                isSingleLine = titleMaxLines == 1
                maxLines = titleMaxLines
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        val subtitleStub = findViewById<ViewStub>(R.id.list_item_subtitle)
        // As with the title, a missing subtitle style yields -1 and throws.
        val subtitleStyleResId = when (typedAttributes.getInt(16, -1)) {
            0 -> R.layout.wheely_list_item_subtitle_body
            1 -> R.layout.wheely_list_item_subtitle_subhead
            2 -> R.layout.wheely_list_item_subtitle_footnote
            else -> throw IllegalStateException("Unknown subtitle style attribute Id")
        }

        subtitleView = subtitleStub.inflateLayout(subtitleStyleResId) as TextView
        val subtitleText = typedAttributes.getText(17)
        subtitle = subtitleText
        // An explicit attribute 14 takes precedence. Without it, the subtitle shows only for
        // non-blank text, so null or all-space text hides it.
        subtitleView.visibility = typedAttributes.getBoolean(14, !subtitleText.isNullOrBlank()).visibleOrGone()

        val subtitleMaxLines = typedAttributes.getInt(15, 0)

        if (subtitleMaxLines > 0) {
            with(subtitleView) {
                maxLines = subtitleMaxLines
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        // Centering casts to LinearLayout.LayoutParams, so both text views must sit inside a
        // LinearLayout.
        if (typedAttributes.getBoolean(18, false)) {
            (titleView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
            (subtitleView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
        }

        // Runs after the subtitle's visibility is final, so the bottom margin matches that
        // visibility.
        updateTextContentMargins()
        val titleBottomMargin = resolveDimensionPx(type.titleSpacing)

        // setMargins clears any start, top or end margins from the inflated layout, leaving only
        // the bottom spacing taken from type.titleSpacing.
        with(titleView.layoutParams as LinearLayout.LayoutParams) {
            setMargins(0, 0, 0, titleBottomMargin)
            titleView.layoutParams = this
        }
    }

    fun View.isViewVisible(): Boolean = visibility == View.VISIBLE

    var titleTextColor: Int
        set(value) { titleView.setTextColor(value) }
        get() { throw IllegalStateException("Not supported.") }

    /**
     * Works only when the inflated title is an EditText; any other title style throws
     * IllegalStateException.
     */
    val input: EditText
        get() = (titleView as? EditText)
                ?: throw IllegalStateException("WheelyListItem must be configured to be editor by attribute 'titleStyle'")

    fun setChevronVisible(visible: Boolean) {
        chevron.visibility = visible.visibleOrGone()
    }

    /**
     * Sets textContentView's top margin from type.width and its bottom margin from type.height
     * (plus padding when no subtitle is visible), each converted with resolveDimensionPx.
     */
    fun updateTextContentMargins() {
        // Without a visible subtitle the extra padding is added before converting to pixels
        val bottom = if (subtitleView.visibility == View.VISIBLE)
            type.height
        else
            type.height + type.padding
        textContentView.applyMargins(top = resolveDimensionPx(type.width), bottom = resolveDimensionPx(bottom))
    }

    /**
     * Every argument defaults to 0, so a margin that is not passed is reset to 0 rather than kept.
     */
    fun View.applyMargins(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
        with(layoutParams as LayoutParams) {
            setMargins(start, top, end, bottom)
            layoutParams = this
        }
    }

    /**
     * Apply view margin to optional child view from TypedArray
     */
    fun View.applyMarginAttributes(typedArray: TypedArray,
                                   start: Int, top: Int, end: Int, bottom: Int) {

        val startMargin = typedArray.getDimension(start, 0f).toInt()
        val topMargin = typedArray.getDimension(top, 0f).toInt()
        val endMargin = typedArray.getDimension(end, 0f).toInt()
        val bottomMargin = typedArray.getDimension(bottom, 0f).toInt()

        // All four margins are written together only when at least one is positive. A start of 8px
        // alone gives 8, 0, 0, 0, while all zeros leave the existing margins untouched.
        if (startMargin > 0 || topMargin > 0 || endMargin > 0 || bottomMargin > 0) {
            with(layoutParams as LayoutParams) {
                setMargins(startMargin, topMargin, endMargin, bottomMargin)

                layoutParams = this
            }
        }
    }

    /**
     * Dividers default to visible and to the black_300 colour. Only the start and end margins are
     * passed, which resets their top and bottom margins to 0.
     */
    fun applyDividerAttributes(typedAttributes: TypedArray) {
        val topDividerVisible = typedAttributes.getBoolean(24, true)
        val bottomDividerVisible = typedAttributes.getBoolean(0, true)

        topDividerIsVisible = topDividerVisible
        bottomDividerIsVisible = bottomDividerVisible

        val dividerColor = typedAttributes.getColor(4, context.getColorRes(R.color.black_300))
        val dividerMarginStart = typedAttributes.getDimension(6, 0f).toInt()
        val dividerMarginEnd = typedAttributes.getDimension(5, 0f).toInt()

        topDivider.applyMargins(start = dividerMarginStart, end = dividerMarginEnd)
        bottomDivider.applyMargins(start = dividerMarginStart, end = dividerMarginEnd)

        // The this. prefix routes the local value through the property setter, which colours both
        // dividers.
        this.dividerColor = dividerColor

        invalidate()
    }

    /**
     * Ties visibility to the text: null or blank text hides the subtitle. For the Large type, this
     * also recomputes the text margins through the subtitleIsVisible setter.
     */
    fun setAutoVisibleSubtitle(text: CharSequence?) {
        subtitle = text
        subtitleIsVisible = !text.isNullOrBlank()
    }
}
