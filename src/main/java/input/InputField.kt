package input

import android.view.View

/**
 * A form field typed into through the app's own keyboard rather than the system one: its
 * keyboard, its view and the value it holds.
 */
interface InputField {
    var keyboard: SoftKeyboard?

    var view: View

    var value: Any?
}
