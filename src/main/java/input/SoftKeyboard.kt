package input

/**
 * An on-screen keyboard of the app's own (the amount keypad) that an input field opens and
 * closes.
 */
interface SoftKeyboard {
    fun show()

    fun hide()
}
