/*
 * Opens MainActivity under the program's own Koin modules and checks drawer navigation and the add
 * request. Each test builds the screen and acts through the NavigationViewBinding radio buttons or
 * the launch intent. It idles the main looper so fragment transactions run, then inspects the
 * fragment in main_container, the toolbar title or the next started activity. start sets up the
 * androidx.startup provider before every test, and tearDown ends the recorded screens and stops
 * Koin.
 */
package su.fentelin.paymaster.ui.main

import android.app.Application
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import androidx.startup.InitializationProvider
import budget.list.BudgetListFragment
import mainscreen.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity

/** The main screen with the program's Koin modules: a drawer section opens its screen; asked to add (the add widget's way), it opens the new-transaction screen. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun aDrawerSectionOpensItsScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        val menu = NavigationViewBinding.bind(main.findViewById(R.id.main_navigation))
        // The fifth radio button is the budgets section, as its label shows.
        assertEquals("Budgets", menu.radioFifth.text.toString())
        // The toolbar names the start section, not the program.
        val toolbar = main.findViewById<Toolbar>(R.id.main_toolbar)
        // At start the toolbar title equals the first drawer item's label.
        assertEquals(menu.radioFirst.text.toString(), toolbar.title.toString())

        // performClick checks the radio button, and idling lets the section's fragment replace the
        // container's content.
        menu.radioFifth.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is BudgetListFragment)
        assertEquals("Budgets", toolbar.title.toString())
    }

    @Test
    fun mainPickedAfterOtherSectionsShowsTheMainPageAlone() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        val menu = NavigationViewBinding.bind(main.findViewById(R.id.main_navigation))
        // Two other sections are opened before returning to the main one, so a fragment left
        // behind by either would show up in the container.
        listOf(menu.radioEleventh, menu.radioSeventeenth, menu.radioFirst).forEach {
            it.performClick()
            ShadowLooper.idleMainLooper()
        }
        // Only fragments whose id is main_container are compared, and the list must hold a
        // MainFragment and nothing else.
        assertEquals(listOf(MainFragment::class.java), main.supportFragmentManager.fragments.filter { it.id == R.id.main_container }.map { it.javaClass })
    }

    @Test
    fun theMainScreenAskedToAddOpensTheNewTransactionScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // createIntent with true is the add request, and the screen is expected to start the
        // new-transaction screen as it is created.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, true)).setup().also { opened += it }.get()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(NewTransactionActivity::class.java.name, started.component!!.className)
        // The request carries no account id extra.
        assertEquals(null, started.getStringExtra(NewTransactionActivity.ARG_ACCOUNT_ID))
    }
}
