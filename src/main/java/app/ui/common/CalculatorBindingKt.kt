/*
 * Android view helpers for a brief foreground highlight, dp and px conversion, RTL detection,
 * picking the background theme from preferences, and wiring a CalculatorLayout to an amount input.
 * setupCalculator for activities and setupCalculatorInFragment both delegate to bindCalculator. It
 * connects the calculator's apply and cancel buttons to hiding its bottom-sheet keyboard and
 * drives the input through focus changes. Calculator entries are held in a captured savedText and
 * pushed out through newValueFunc when focus leaves.
 */
package app.ui.common

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import su.fentelin.paymaster.model.Background
import app.prefs.PreferenceKey
import app.res.PreferenceStore
import app.res2.ColorIds
import app.category.BottomSheetUtils
import app.category.DateUtils
import app.keyboard.Keyboard
import logging.Logger
import debug.DebugLog
import su.fentelin.paymaster.widget.AmountSelectableTextView
import su.fentelin.paymaster.widget.CalculatorLayout
import java.math.BigDecimal
import java.text.NumberFormat
import kotlin.math.roundToInt
import org.koin.android.ext.android.getKoinScope

fun Fragment.flashHighlight(view: View) {
    val context = view.context
    val transparent = ContextCompat.getColor(context, android.R.color.transparent)
    val highlightColor = ContextCompat.getColor(context, ColorIds.color12)

    val foregroundDrawable = ColorDrawable(highlightColor)
    view.foreground = foregroundDrawable

    // After 300 ms the foreground is swapped for a transparent drawable, which undoes the
    // highlight; posting to the main looper keeps the view change on the UI thread.
    Handler(Looper.getMainLooper()).postDelayed({
        val resetDrawable = ColorDrawable(transparent)
        view.foreground = resetDrawable
    }, 300)

}

fun Context.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )
}

fun Fragment.isRtlLayout(): Boolean {
    // Only the first locale of the configuration decides the direction; with no locale the layout
    // counts as left-to-right.
    val locale = this.getResources().getConfiguration().getLocales().get(0)
    if (locale == null) {
        return false
    }
    return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
}

fun Fragment.pxToDp(px: Int): Int {
    val density = this.resources.displayMetrics.density
    // The division happens in floating point before rounding; e.g. 45 px at density 2.0 gives
    // 22.5, which roundToInt turns into 23.
    return (px / density).roundToInt()
}

fun Activity.applyBackgroundTheme(defaultBackground: PreferenceKey<String>) {
    val store = this.getKoinScope().get<PreferenceStore>()
    // Throws if the preference is missing or is not a Background constant name.
    val bgValue = store.getString(defaultBackground)!!
    val bg = Background.valueOf(bgValue)
    Logger.log("background: ${bg.name}")
    // GALLERY goes through BackgroundThemes.applyGalleryTheme instead of its theme field; every
    // other constant applies its own theme resource.
    if (bg == Background.GALLERY) {
        BackgroundThemes.applyGalleryTheme(this)
    } else {
        this.setTheme(bg.theme)
    }
}

fun Activity.setupCalculator(
    calc: CalculatorLayout,
    input: AmountSelectableTextView,
    root: View,
    scrollView: NestedScrollView? = null,
    initialValueProvider: () -> BigDecimal?,
    newValueFunc: (String) -> Unit,
) {
    // The activity variant passes an empty focus callback.
    bindCalculator(root, this, calc, input, scrollView, initialValueProvider, onFocusChange = {
    }, newValueFunc)
}

fun bindCalculator(
    root: View?,
    activity: Activity,
    calc: CalculatorLayout,
    input: AmountSelectableTextView,
    scrollView: NestedScrollView?,
    initialValueProvider: () -> BigDecimal?,
    onFocusChange: (Boolean) -> Unit,
    newValueFunc: (String) -> Unit,
) {
    // The non-null assertion throws if findBehavior finds no bottom-sheet behavior for the
    // calculator; the peek height dimension is handed to that lookup.
    val behavior = BottomSheetUtils.findBehavior(calc, activity.resources.getDimension(su.fentelin.paymaster.R.dimen.bottomSheetPeekHeight).toInt())!!
    val keyboard = Keyboard(activity = null, dialogBehavior = behavior)

    // Apply and cancel both hide the keyboard and request focus on root, which can take focus away
    // from the input so that its focus-lost branch runs.
    calc.setApplyClickListener {
        keyboard.hide()
        root?.requestFocus()
    }
    calc.setCancelClickListener {
        keyboard.hide()
        root?.requestFocus()
    }
    input.keyboard = keyboard
    input.setCalculatorLayout(calc)
    // Shared between the CalculatorCallback, through saveText, and the focus-lost branch; null
    // means nothing was entered or the entry was cancelled.
    var savedText: String? = null

    val onFocus: (View, Boolean) -> Unit = { view, b ->
        DateUtils.dismissKeyboard(activity)
        val t = input.text

        if (b) {
            // scroll so that the focused input is visible
            val top = (view.parent.parent as View).top + view.top
            if (scrollView != null) {
                scrollView.scrollTo(0, top)
            }
            input.keyboard = keyboard
            input.setText(AmountFormat.format(t.toString()))
            // A new callback is built on each focus gain and captures the current text t, so that
            // cancel restores the text from the moment focus arrived.
            val calculatorCallback = CalculatorCallback(input, t, saveText = {
                savedText = it
            }, onValueChanged = {
                newValueFunc(it)
            })

            calc.setCallback(calculatorCallback)
            DebugLog.log("onFocused: ${initialValueProvider.invoke()}")
            // When an initial value exists, it becomes a locale-formatted number with no forced
            // decimals and at most 8 fraction digits, e.g. 1234.5 may show as 1,234.5 in an
            // English locale, and is handed to newValueFunc.
            initialValueProvider.invoke()?.let {
                var numberString = NumberFormat.getNumberInstance().apply {
                    this.minimumFractionDigits = 0
                    this.maximumFractionDigits = 8
                }.format(it.toDouble())
                newValueFunc(numberString)
            }
        } else {
            // Losing focus detaches the calculator, and a saved entry, if any, is formatted and
            // reported.
            calc.detach()
            savedText?.let {
                newValueFunc(AmountFormat.format(it))
            }
        }
        onFocusChange(b)
    }
    input.onFocusChangeListener = View.OnFocusChangeListener(onFocus)
}

fun Fragment.setupCalculatorInFragment(
    calc: CalculatorLayout,
    input: AmountSelectableTextView,
    scrollView: NestedScrollView?,
    initialValueProvider: () -> BigDecimal?,
    onFocusChange: (Boolean) -> Unit,
    newValueFunc: (String) -> Unit,
) {
    // view is null before the fragment's view exists or after it is destroyed; bindCalculator
    // accepts a null root and then skips the focus requests.
    val root = this.view
    val activity = this.requireActivity()
    bindCalculator(root, activity, calc, input, scrollView, initialValueProvider, onFocusChange, newValueFunc)
}
