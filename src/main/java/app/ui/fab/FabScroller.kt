package app.ui.fab

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Hides a list's floating button while the list scrolls down and shows it again on the way up. */
object FabScroller {
    @JvmStatic
    fun attach(list: RecyclerView, fab: FloatingActionButton) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var hidden = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && fab.isShown) {
                    hidden = true
                    fab.hide()
                } else if (dy < 0 && hidden) {
                    hidden = false
                    fab.show()
                }
            }
        })
    }
}
