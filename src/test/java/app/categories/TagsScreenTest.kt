package app.categories

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import destinations.FragmentDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity
import tag.Tag2

/** The tags section on the main screen lists the stored tags in their order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagsScreenTest : InMemoryDbTest() {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheStoredTags() {
        db.chartStateDao().insertEntity(Tag2("t2", "Vacation", Icon2(IconImage.IC_1, AppColor.BLUE), 2, SeparatorListItemType.ENTITY))
        db.chartStateDao().insertEntity(Tag2("t1", "Car", Icon2(IconImage.IC_1, AppColor.BLUE), 1, SeparatorListItemType.ENTITY))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(FragmentDestination.create { TagsFragment() })

        var rows = emptyList<List<String>>()
        for (attempt in 0 until 200) {
            ShadowLooper.idleMainLooper()
            val list = (main.supportFragmentManager.findFragmentById(R.id.main_container) as? TagsFragment)?.view?.let { (it as ViewGroup).getChildAt(0) as RecyclerView }
            val adapter = list?.adapter
            if (adapter != null) {
                rows = (0 until adapter.itemCount).map { position ->
                    val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
                    adapter.bindViewHolder(holder, position)
                    texts(holder.itemView)
                }
            }
            if (rows.size == 2) break
            Thread.sleep(20)
        }
        assertEquals(2, rows.size)
        assertEquals(true, "Car" in rows[0])
        assertEquals(true, "Vacation" in rows[1])
    }
}
