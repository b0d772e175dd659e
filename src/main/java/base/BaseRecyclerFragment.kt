package base

import androidx.recyclerview.widget.RecyclerView

/**
 * A screen built around one list: it creates its adapter once through [createAdapter] and names
 * the list that shows it.
 */
abstract class BaseRecyclerFragment<T, A>(layoutId: Int = 0) : BaseFragment(layoutId) {
    val adapter: A by lazy { createAdapter() }

    abstract val recyclerView: RecyclerView

    abstract fun createAdapter(): A

    /** Called when the list is asked to reload. */
    open fun onRefresh() {}
}
