package ksa.paymaster.shared.ui

import android.content.Context
import su.fentelin.paymaster.R

/**
 * The appearance setting: the chosen theme and the name the settings screen shows for it.
 */
data class Appearance(val theme: Theme = Theme.Light) {

    fun theme(): Theme = theme

    val label: Label
        get() = Label(
            when (theme) {
                Theme.Light -> R.string.appearance_light
                Theme.Dark -> R.string.appearance_dark
                is Theme.Custom -> R.string.appearance_custom
            }
        )

    class Label(private val resId: Int) {
        fun localized(context: Context): String = context.getString(resId)
    }
}
