/*
 * Robolectric tests that build a swipeable row by hand and drive SwipeViewHolder through onSwipe,
 * close and a delete action. setUp lays out a 1000-pixel-wide FrameLayout holding a zero-width
 * button, the full-width content view and a zero-width indicator, then builds the holder and calls
 * bindActions on it. Koin is started before the holder exists and stopped after every test. The
 * last test reuses the same root for a second holder and checks that BaseItemAdapter.DeleteAction
 * removes the item from the adapter and reports it to the callback.
 */
package swipe

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import app.model.SwipeAction
import app.res.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import androidx.recyclerview.widget.RecyclerView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwipeViewHolderTest {

    /**
     * Rebuilt in setUp for every test, so no swipe offset carries over between tests.
     */
    private lateinit var holder: RowHolder

    /** A row whose start swipe deletes and whose end swipe does nothing. */
    class RowHolder(root: FrameLayout, override val contentView: View, override val deleteButton: ImageButton) :
        SwipeViewHolder(root, ActionListener.noop()) {
        /**
         * Only the start side has an action; the second test relies on endAction being null.
         */
        override val startAction: SwipeAction? = SwipeAction.DELETE
        override val endAction: SwipeAction? = null
    }

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Koin is started per test and stopped in tearDown, so each test gets a fresh container.
        initKoin { androidContext(context) }
        val root = FrameLayout(context)
        val content = View(context)
        val button = ImageButton(context)
        // The indicator carries ViewIds.swipeIndicator, and the assertions read it back through
        // holder.indicator.
        val indicator = ImageView(context).apply { id = ViewIds.swipeIndicator }
        root.addView(button, FrameLayout.LayoutParams(0, 100))
        root.addView(content, FrameLayout.LayoutParams(1000, 100))
        root.addView(indicator, FrameLayout.LayoutParams(0, 100))
        // A width of 1000 makes the 60% threshold 600 pixels and the 90% snap position 900 pixels.
        root.layout(0, 0, 1000, 100)
        holder = RowHolder(root, content, button)
        holder.bindActions()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aSwipePastTheThresholdShowsItsActionAndAShortOneDoesNot() {
        // -700 is past -600, so the content does not follow the finger; it snaps to -900.
        holder.onSwipe(-700f, 0f, false)
        // Past 60% of the width the row jumps to 90% and the indicator of the start action shows.
        assertEquals(600f, holder.swipeThreshold)
        assertEquals(-900f, holder.contentView.translationX)
        assertEquals(View.VISIBLE, holder.indicator!!.visibility)

        // -300 is short of the 600 threshold, so the content follows the finger exactly and the
        // indicator is hidden.
        holder.onSwipe(-300f, 0f, false)
        assertEquals(-300f, holder.contentView.translationX)
        assertEquals(View.GONE, holder.indicator!!.visibility)

        holder.close()
        assertEquals(0f, holder.contentView.translationX)
    }

    @Test
    fun aSwipeToASideWithoutButtonsLeavesTheRow() {
        // A swipe of 700 toward the side whose endAction is null moves nothing: both translation
        // and offset stay at 0.
        holder.onSwipe(700f, 0f, false)
        assertEquals(0f, holder.contentView.translationX)
        assertEquals(0f, holder.offset)
    }

    @Test
    fun aDeleteResultTakesTheRowOutAndAsksItsListenerToRemoveTheItem() {
        val removed = ArrayList<Any?>()
        val callback = object : BaseItemAdapter.BaseItemCallback {
            override fun remove(item: Any?) {
                removed.add(item)
            }
        }
        // Throws because the test never asks this adapter to create views; it only needs items and
        // the callback.
        val adapter = object : BaseItemAdapter(ApplicationProvider.getApplicationContext(), callback) {
            override fun onCreateViewHolder2(parent: ViewGroup, type: Int): RecyclerView.ViewHolder =
                throw UnsupportedOperationException()
        }
        // "rent" sits at position 0, which is the position the delete action uses below.
        adapter.items.addAll(listOf(SwipeItem("rent"), SwipeItem("food")))
        val root = holder.itemView as FrameLayout
        // A second holder on the same root whose listener is the callback itself, so removal
        // reaches the removed list.
        val row = object : SwipeViewHolder(root, callback) {
            override val startAction: SwipeAction? = SwipeAction.DELETE
            override val endAction: SwipeAction? = null
        }

        // Deleting position 0 drops SwipeItem("rent") from items, and the callback receives the
        // string "rent", not the SwipeItem.
        BaseItemAdapter.DeleteAction(adapter, row, 0).perform()

        assertEquals(listOf("rent"), removed)
        assertEquals(listOf(SwipeItem("food")), adapter.items)
    }
}
