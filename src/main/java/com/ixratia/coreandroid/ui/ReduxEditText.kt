/*
 * Keeps a text field in two-way sync with a store. bindStore pushes state values into the text and
 * installs a watcher that dispatches an action on each edit. setTextSafely detaches the tracked
 * watchers while writing, so text set from the store is not dispatched back as a new action. At
 * most one subscription and one store watcher are held; rebinding or unbindStore releases the
 * previous pair.
 */
package com.ixratia.coreandroid.ui

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import com.ixratia.groundio.R
import unnamed.Action2
import unnamed.AppCompatEditText
import unnamed.Disposable
import unnamed.State
import unnamed.Store

open class ReduxEditText : AppCompatEditText {

    private var subscription: Disposable? = null
    private var textWatcher: TextWatcher? = null

    var cursorAtEndByDefault = false

    private val textWatchers = mutableListOf<TextWatcher>()

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.editTextStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.ReduxEditText, defStyleAttr, 0)
        try {
            // Reads the first attribute of the ReduxEditText styleable, defaulting to false when
            // it is absent.
            cursorAtEndByDefault = typedArray.getBoolean(0, false)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            typedArray.recycle()
        }
    }

    private fun setTextSafely(text: String) {
        // Skip when the text is unchanged
        if (text != getText().toString()) {
            // Disable watcher while setting text
            textWatchers.forEach { super.removeTextChangedListener(it) }

            super.setText(text)
            if (cursorAtEndByDefault) {
                // Moves the cursor after the last character; the null case falls back to position
                // 0.
                setSelection(getText()?.length ?: 0)
            }

            textWatchers.forEach { super.addTextChangedListener(it) }
        }
    }

    fun <S : State> bindStore(
        store: Store<S>,
        stateLens: (S) -> String?,
        onChange: (String) -> Action2
    ) {
        // Dispose the previous subscription before binding again
        subscription?.dispose()
        // States whose lens value is null emit nothing, so the text keeps its last value, and
        // repeated values are dropped before reaching setTextSafely.
        subscription = store.stateFlow
            .flatMap(StateToObservableMapper(stateLens))
            .distinctUntilChanged()
            .subscribe {
                setTextSafely(it)
            }

        // There could be only one textWatcher for each EditText second attempt to bind - unbind
        textWatcher?.let {
            super.removeTextChangedListener(it)
            textWatchers.remove(it)
        }
        // Build a new TextWatcher
        val textWatcher = StoreTextWatcher(store, onChange)
        // Also kept in textWatchers so setTextSafely can mute it during writes from the store.
        super.addTextChangedListener(textWatcher)
        textWatchers.add(textWatcher)
        this.textWatcher = textWatcher
    }

    /**
     * Stops syncing in both directions but leaves the current text in place.
     */
    fun unbindStore() {
        subscription?.dispose()
        subscription = null
        textWatcher?.let {
            super.removeTextChangedListener(it)
            textWatchers.remove(it)
        }
        textWatcher = null
    }
}
