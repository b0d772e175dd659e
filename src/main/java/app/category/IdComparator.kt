package app.category

import android.text.TextUtils

/** Compares texts by their characters, whatever their kind (an edited text and a string alike). */
object IdComparator {

    @JvmStatic
    fun matches(first: CharSequence?, second: CharSequence?): Boolean = TextUtils.equals(first, second)
}
