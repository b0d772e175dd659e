package su.fentelin.paymaster.ui.main

import android.app.Application
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import budget.list.BudgetListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.NavigationViewBinding
import su.fentelin.paymaster.endScreens

/** The main screen with the program's Koin modules (App itself joins once its parts are in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainScreenTest {

    @Before
    fun startKoin() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun drawerListsTheSectionsAndOpensAMainPageSection() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().also { opened += it }.get()
        val drawer = main.findViewById<DrawerLayout>(R.id.main_drawer)
        drawer.openDrawer(GravityCompat.START, false)
        val menu = NavigationViewBinding.bind(main.findViewById(R.id.main_navigation))
        assertEquals("Main", menu.radioFirst.text.toString())
        assertTrue(menu.radioFirst.isChecked)
        assertFalse(menu.radioNineteenth.isEnabled)

        menu.radioSecond.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(menu.radioSecond.isChecked)
        assertFalse(menu.radioFirst.isChecked)
        assertEquals("Accounts", main.findViewById<Toolbar>(R.id.main_toolbar).title.toString())
    }

    @Test
    fun aDrawerSectionOpensItsScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        val menu = NavigationViewBinding.bind(main.findViewById(R.id.main_navigation))
        assertEquals("Budgets", menu.radioFifth.text.toString())

        menu.radioFifth.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is BudgetListFragment)
    }
}
