package su.fentelin.paymaster.subscription

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import su.fentelin.paymaster.R

/**
 * The stores a subscription can be bought in; the chooser shows each with its title and icon.
 */
enum class Store(@StringRes val title: Int, @DrawableRes val icon: Int) {
    GOOGLE(R.string.store_google_play, R.drawable.ic_store_google_play),
    RUSTORE(R.string.store_rustore, R.drawable.ic_store_rustore),
}
