package su.fentelin.paymaster

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.model.MenuSection
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.ui.main.MainActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * A test of the program as it starts: App, the androidx.startup provider, demo mode as the intro starts it
 * (DemoViewModel.startDemo), then MainActivity on a drawer section. Screens are ended before the database closes.
 */
abstract class DemoModeScreenTest {
    protected val opened = mutableListOf<ActivityController<*>>()
    protected val db: PaymasterDb get() = GlobalContext.get().get()

    @Before
    fun startInDemoMode() {
        startAppInDemoMode()
    }

    @After
    fun endScreensThenCloseDb() {
        try {
            endScreens(opened)
        } finally {
            db.close()
            stopKoin()
        }
    }

    protected fun openSection(section: MenuSection): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get().also {
            it.openSection(section)
            ShadowLooper.idleMainLooper()
        }

    protected fun screen(main: MainActivity): View = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()

    protected fun await(done: () -> Boolean) {
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    protected fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.children?.flatMap { all(it).asSequence() }?.toList().orEmpty())

    protected fun texts(view: View): List<String> = all(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** Lays the list out and gives the row that shows [text]. */
    protected fun row(list: RecyclerView, text: String): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.children.firstOrNull { text in texts(it) }
    }

    protected fun type(field: TextView, text: String) {
        field.requestFocus()
        field.text = text
    }

    /** Types [amount] on the calculator's keys into [field] and applies it. */
    protected fun calculate(calculator: View, field: View, amount: String) {
        field.requestFocus()
        ShadowLooper.idleMainLooper()
        val keys = all(calculator).filterIsInstance<TextView>().filter { it.hasOnClickListeners() }
        amount.forEach { key -> keys.first { it.text.toString() == key.toString() }.performClick() }
        keys.first { it.text.toString() == calculator.context.getString(android.R.string.ok) }.performClick()
        ShadowLooper.idleMainLooper()
    }

    protected fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().let { e -> e.submit(Callable(block)).get().also { e.shutdown() } }
}
