package app.ui.faq

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

/** The help centre's two sections, each opened and closed by a tap on its title. */
class FaqViewModel : ViewModel() {
    val counter = ObservableInt()
    val firstFlag = ObservableBoolean(true)
    val secondFlag = ObservableBoolean(false)

    fun onFirstClick() {
        firstFlag.set(!firstFlag.get())
    }

    fun onSecondClick() {
        secondFlag.set(!secondFlag.get())
    }
}
