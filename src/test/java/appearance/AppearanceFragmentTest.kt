/*
 * Opens the appearance screen inside MainActivity with a sample account and category. It checks
 * that both titles show in the Compose UI, clicks the Dark option and reads the stored theme back
 * from the preferences repository. Koin starts in the constructor, so it is running before the
 * rule applies and before the activity is built. stop ends the opened activities through
 * endScreens and then stops Koin. The empty compose rule sets no content of its own; it finds the
 * Compose hierarchy the activity shows.
 */
package appearance

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import destinations.FragmentDestination
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ksa.paymaster.shared.repository.PreferencesRepository
import ksa.paymaster.shared.ui.Theme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity

/** The appearance screen shows the account and category as a sample and stores the theme picked there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppearanceFragmentTest {

    /**
     * Runs for each test instance, so each test gets a freshly started Koin, which stop tears down
     * again.
     */
    init {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every controller built is recorded so stop can end it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun thePickedThemeIsStored() {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val food = Category("food", Icon2(IconImage.IC_1, "#239384"), "Food", CategoryType.EXPENSE, 0, null, null, false, false, false, null, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().also { opened += it }.get()
        // What Destinations.categoryDetailSpec hands the router.
        main.navigate(FragmentDestination.create { AppearanceFragment.newInstance(cash, food) })
        // Runs the navigation's fragment transaction now, so the Compose content exists before the
        // lookups.
        main.supportFragmentManager.executePendingTransactions()

        compose.onNodeWithText("Cash").assertIsDisplayed()
        compose.onNodeWithText("Food").assertIsDisplayed()
        compose.onNodeWithText("Dark").performClick()
        // Lets the click's recomposition and the work it starts settle before the stored value is
        // read.
        compose.waitForIdle()

        // first() takes the flow's current value; runBlocking is needed because the test itself
        // does not suspend.
        val theme = runBlocking { GlobalContext.get().get<PreferencesRepository>().appearance().first() }.theme
        assertEquals(Theme.Dark, theme)
    }
}
