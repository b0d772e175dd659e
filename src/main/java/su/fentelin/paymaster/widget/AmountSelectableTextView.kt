/*
 * An amount entry field that shows the raw amount text while focused and a currency-formatted
 * string when it is not, with the system soft keyboard held back in favour of an attached
 * SoftKeyboard. The setters for amount, code and fraction type each re-render through updateText.
 * Focus changes go through an internal listener that swaps the background colour, shows or hides
 * the custom keyboard, re-renders on blur and then forwards to any listener the caller registered.
 * A custom action mode replaces the usual text menu with a paste item that parses clipboard text
 * and either stores it here or hands it to an attached CalculatorLayout.
 */
package su.fentelin.paymaster.widget

import CurrencyTypes.FractionType
import logging.Logger
import input.InputField
import input.SoftKeyboard
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.category.AmountParser
import app.category.BlankChecker
import app.category.DateUtils
import app.colors.resolveColor
import ksa.paymaster.shared.ui.theme.ColorType
import org.koin.core.component.KoinComponent
import currency.CurrencyFormatter
import numberformat.DecimalSeparator

class AmountSelectableTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatEditText(context, attrs), InputField, KoinComponent {

    /**
     * Raw amount text, shown verbatim while focused and formatted on blur; the exact value "-----"
     * is never formatted.
     */
    private var amount: String? = null
    private var code: String? = null
    private var fractionType = FractionType.AMOUNT_CELL
    override var keyboard: SoftKeyboard? = null
    private var calculatorLayout: CalculatorLayout? = null

    /**
     * Adapts the platform callback to the companion's onFocusChanged, so all focus handling lives
     * in one place.
     */
    private val focusListener = OnFocusChangeListener { view, hasFocus ->
        onFocusChanged(
            amountSelectableTextView = this,
            context = context,
            view = view,
            hasFocus = hasFocus,
        )
    }

    init {

        setSingleLine()
        setEllipsize(TextUtils.TruncateAt.START)
        isFocusable = true
        // Stops the platform input method from opening when the field takes focus; onFocusChanged
        // shows the custom keyboard instead.
        showSoftInputOnFocus = false

        // Must go through super, because the overridden setter below only stores a listener and
        // would never register this one.
        super.setOnFocusChangeListener(focusListener)

        addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The cursor is hidden after any change that inserts characters and shown again
                // when a change only removes text, for example deleting one digit gives count 0.
                isCursorVisible = count <= 0
            }

            override fun afterTextChanged(s: Editable) {
                // Keeps the caret at the end after every edit, so new input appends; together with
                // START ellipsizing, the last digits stay visible.
                setSelection(s.length)
            }
        })

        // The same paste-only callback serves both the insertion handle and text selection.
        setCustomInsertionActionModeCallback(ClipboardActionCallback())
        setCustomSelectionActionModeCallback(ClipboardActionCallback())

        setBackgroundColor(resolveColor(context, ColorType.ListItem))
        setTextColor(resolveColor(context, ColorType.Text1))

        TextViewCompat.setCompoundDrawableTintList(
            /* view = */ this,
            /* tint = */ ColorStateList.valueOf(resolveColor(context, ColorType.Text1))
        )
    }

    private var externalFocusListener: OnFocusChangeListener? = null

    /**
     * Only stores the listener, and a later call replaces an earlier one; onFocusChanged calls it
     * after its own handling.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener) {
        Logger.log("setOnFocusChangeListener: $l")
        externalFocusListener = l
    }

    /**
     * While unfocused with a DOT separator, an amount with no dot is changed in the field itself,
     * so "15" is stored as "15.00" before it is parsed and formatted with code and fractionType.
     */
    private fun updateText() {
        if (isFocused) {
            Logger.log("amount: $amount")
            setText(amount)
        } else {
            if (amount != "-----") {
                val currencyFormatter = CurrencyFormatter
                if (currencyFormatter.decimalSeparator() == DecimalSeparator.DOT && amount != null && !amount!!.contains(".")) {
                    amount += ".00"
                }
                setText(
                    currencyFormatter.format(
                        amount = AmountParser.parse(amount),
                        currency = code,
                        fractionType = fractionType,
                        false,
                    )
                )
            } else {
                setText(amount)
            }
        }
    }

    fun setCalculatorLayout(layout: CalculatorLayout?) {
        calculatorLayout = layout
    }

    fun setAmount(amount: String?) {
        this.amount = amount
        updateText()
    }

    fun setCode(code: String?) {
        this.code = code
        updateText()
    }

    fun setFractionType(fractionType: FractionType) {
        this.fractionType = fractionType
        updateText()
    }

    /**
     * Always returns this field; assignments are ignored.
     */
    override var view: View
        get() = this
        set(value) {}

    /**
     * Always reads as null, and writes are discarded.
     */
    override var value: Any?
        get() = null
        set(value) {}

    private inner class ClipboardActionCallback : ActionMode.Callback {

        /**
         * Reads the first clip item, parses it and formats it as FractionType.AMOUNT. Without a
         * calculator, the result becomes the stored amount and the text; with one, the calculator
         * receives it. Afterwards the focus handling is re-run, and the menu is closed either way.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            try {
                val uri = clipboard.primaryClip
                if (uri != null) {
                    val cdi = uri.getItemAt(0)
                    if (cdi != null) {
                        val text = cdi.text
                        if (text != null) {
                            Logger.log("onActionItemClicked: $text")
                            val amount = AmountParser.parse(text.toString())
                            Logger.log("onActionItemClicked, parse: $amount")
                            val format = CurrencyFormatter.formatAmount(
                                amount = amount,
                                fractionType = FractionType.AMOUNT,
                            )
                            Logger.log("onActionItemClicked, format: $format")
                            val calc = calculatorLayout
                            if (calc == null) {
                                Logger.log("onActionItemClicked, setText")
                                this@AmountSelectableTextView.amount = format
                                setText(format)
                            } else {
                                Logger.log("onActionItemClicked, clear")
                                calculatorLayout?.update(format)
                            }
                            // The getter returns the listener registered through super, which is
                            // focusListener, so this repeats the focused branch and then notifies
                            // the external listener.
                            onFocusChangeListener.onFocusChange(
                                this@AmountSelectableTextView, true
                            )
                        }
                    }
                }
            } catch (e: Exception) {
            }
            mode.finish()
            return true
        }

        /**
         * Default items are dropped, and paste is offered only when the first clip item has
         * non-blank text.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            menu.clear()
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipboardText = clipboard.primaryClip
            val text = if (clipboardText != null && clipboardText.itemCount > 0) {
                clipboardText.getItemAt(0).text?.toString() ?: ""
            } else {
                ""
            }
            if (!BlankChecker.isBlank(text)) {
                menu.add(android.R.string.paste)
            }
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
        }
    }

    companion object {

        private fun onFocusChanged(
            amountSelectableTextView: AmountSelectableTextView,
            context: Context,
            view: View,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                // Keep the system keyboard hidden and show the custom keyboard instead.
                amountSelectableTextView.postDelayed({ hideKeyboard(view) }, 100)
                // The view's context must be an Activity, or the cast fails.
                DateUtils.hideKeyboard(activity = view.context as Activity)
                // The system keyboard is hidden right away and again at 100 ms, and only at 400 ms
                // is the custom keyboard shown and a click performed, so the system hide calls
                // come first.
                amountSelectableTextView.postDelayed({ showKeyboardAndClick(amountSelectableTextView) }, 400)
                amountSelectableTextView.setBackgroundColor(
                    resolveColor(context, ColorType.ListItemSelected)
                )
            } else {
                // On blur the custom keyboard closes, the highlight is cleared and the text
                // switches to its formatted form.
                amountSelectableTextView.keyboard?.hide()
                amountSelectableTextView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                amountSelectableTextView.updateText()
            }
            // The external listener runs after the internal handling in both branches.
            amountSelectableTextView.externalFocusListener?.onFocusChange(view, hasFocus)
        }

        private fun hideKeyboard(view: View) {
            DateUtils.hideKeyboard(activity = view.context as Activity)
        }

        private fun showKeyboardAndClick(view: AmountSelectableTextView) {
            view.keyboard?.show()
            // The click comes after the keyboard is shown, so click listeners see it open.
            view.performClick()
        }
    }
}
