/*
 * Dispatches to the store the action that onChange builds from the complete current text after
 * each edit; the before and during callbacks are left empty, so only the final text counts.
 */
package com.ixratia.coreandroid.ui

import android.text.Editable
import android.text.TextWatcher
import unnamed.Action2
import unnamed.Store

class StoreTextWatcher(
        private val store: Store<*>,
        private val onChange: (String) -> Action2
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        store.dispatch(onChange(s.toString()))
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // No action needed
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // No action needed
    }
}
