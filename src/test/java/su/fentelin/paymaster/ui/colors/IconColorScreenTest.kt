package su.fentelin.paymaster.ui.colors

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.colors.ColorModel
import su.fentelin.paymaster.util.databinding.ListItemColorBinding

/** The icon colours screen Settings opens, with the program's Koin modules over an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IconColorScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: PaymasterDb

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(app, PaymasterDb::class.java).allowMainThreadQueries().build()
        initKoin { androidContext(app) }.koin.loadModules(listOf(module { single { db } }), allowOverride = true)
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    private fun waitFor(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 300) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** The row at [position], scrolled to: each row fills the list. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun colourAddedAndTypedIsStored() {
        db.nestedCategoryDao().insert(ColorModel("c1", "#395caa", 0L))
        IconColorActivity.start(app)
        val controller = Robolectric.buildActivity(IconColorActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = (controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        // the stored colour, then the row that adds one
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals("#395caa", DataBindingUtil.getBinding<ListItemColorBinding>(row(list, 0))!!.hexEdit.text.toString())

        row(list, 1).performClick()
        waitFor { list.adapter!!.itemCount == 3 }
        val added = DataBindingUtil.getBinding<ListItemColorBinding>(row(list, 1))!!.hexEdit
        added.setText("#12ab3")
        added.setText("#12ab34")
        waitFor { db.nestedCategoryDao().getAll().any { it.color == "#12ab34" } }

        assertEquals(listOf("#395caa", "#12ab34"), db.nestedCategoryDao().getAll().map { it.color })
        controller.destroy()
    }
}
