package base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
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

    /** The list gets the adapter, laid out top to bottom unless the screen set a layout. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter as RecyclerView.Adapter<*>
    }
}
