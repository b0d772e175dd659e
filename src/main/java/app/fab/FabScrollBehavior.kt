package app.fab

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Hides a list's floating button while the list scrolls down and shows it again on the way up. */
object FabScrollBehavior {
    fun attach(list: RecyclerView, fab: FloatingActionButton) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) fab.hide() else if (dy < 0) fab.show()
            }
        })
    }
}
