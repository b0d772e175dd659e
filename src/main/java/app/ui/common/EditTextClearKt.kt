/*
 * Turns an EditText's end compound drawable into a clear button. setupClearButtonIfPresent takes
 * the existing end drawable and, if there is one, hands it to setupClearButton. That keeps the
 * icon in sync on focus and text changes and adds a touch listener that clears the text when the
 * end padding area is tapped. Setup replaces any focus and touch listeners already on the view.
 */
package app.ui.common

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

fun EditText.setupClearButton(
    onTextEntered: (() -> Unit)?,
    onCleared: (() -> Unit)?,
    clearDrawable: Drawable,
    hideIfEmpty: Boolean,
) {
    val refreshDrawable: () -> Unit = {
        updateClearDrawable(hideIfEmpty, clearDrawable)
    }

    refreshDrawable()

    val onClearFocusChanged: (View?, Boolean) -> Unit = { _, _ -> refreshDrawable() }

    onFocusChangeListener = View.OnFocusChangeListener(onClearFocusChanged)

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // onTextEntered fires on every change that leaves the text non-empty, not only on the
            // first one.
            if (s.isNotEmpty() && onTextEntered != null) onTextEntered()
            refreshDrawable()
        }
    })

    setOnClearTouchListener { clearText(hideIfEmpty, onCleared) }
}

fun EditText.setupClearButtonIfPresent(
    onTextEntered: (() -> Unit)? = null,
    onCleared: (() -> Unit)? = null,
    hideIfEmpty: Boolean = true,
) {
    // Relative compound drawables are ordered start, top, end, bottom, so index 2 is the end
    // drawable.
    val drawable = compoundDrawablesRelative[2]
    if (drawable != null) setupClearButton(onTextEntered, onCleared, drawable, hideIfEmpty)
}

private fun EditText.updateClearDrawable(hideIfEmpty: Boolean, drawable: Drawable?) {
    val compoundDrawables = compoundDrawablesRelative
    // With hideIfEmpty, the icon is removed while the text is empty and restored from the captured
    // drawable once text returns.
    val clearIcon: Drawable? = if (hideIfEmpty && text.isNullOrEmpty()) null else drawable
    setCompoundDrawablesRelative(
        compoundDrawables[0],
        compoundDrawables[1],
        clearIcon,
        compoundDrawables[3]
    )
}

private fun EditText.clearText(hideIfEmpty: Boolean, onCleared: (() -> Unit)?) {
    text.clear()
    if (hideIfEmpty) {
        val compoundDrawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(
            compoundDrawables[0],
            compoundDrawables[1],
            null,
            compoundDrawables[3]
        )
    }

    onCleared?.invoke()
}

fun EditText.setOnClearTouchListener(onClicked: (EditText) -> Unit) {
    val onEditTextTouched: (View, MotionEvent) -> Boolean = { view, event -> isClearIconTouched(onClicked, view, event) }

    setOnTouchListener(View.OnTouchListener(onEditTextTouched))
}

private fun EditText.isClearIconTouched(onClicked: (EditText) -> Unit, view: View, event: MotionEvent): Boolean {
    if (view is EditText) {
        // touches inside the end padding hit the end compound drawable
        val xVal = view.width - view.totalPaddingEnd
        // Touches at or beyond the padding edge are consumed for every action so the field does
        // not handle them, but only ACTION_UP triggers the clear.
        if (event.x >= xVal) {
            if (event.action == MotionEvent.ACTION_UP) onClicked(this)
            return true
        }
    }
    return false
}
