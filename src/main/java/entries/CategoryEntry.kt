package entries

import android.content.Context
import ui.accounts.Presenter

/**
 * One row of the category summary (layout_account_incomes_outcomes): the category's title,
 * subtitle, balance and date, its value, and the account it is booked on.
 */
class CategoryEntry(
    val title: String?,
    val subtitle: String?,
    val balance: String?,
    val date: String?,
    val presenter: Presenter?,
    private val value: CharSequence?
) {
    /** The value as shown; an entry without one shows an empty text. */
    fun getValue(context: Context): CharSequence = value ?: ""
}
