package selection

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that can be selected: its check box, its action view, and the colour it has.
 */
interface SelectableItem {
    fun getCheckView(): View?

    fun getActionView(): View?

    fun getCheckableView(): View?

    fun isItemSelected(position: Int): Boolean

    fun getItemColor(context: Context, position: Int, holder: RecyclerView.ViewHolder): Int
}
