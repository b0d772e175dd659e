package ui.deletedata

import android.app.Application
import android.content.DialogInterface
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import destinations.FragmentDestination
import dispatchers.AppDispatchers
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.FragmentDeleteDataBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity

/** The delete-data screen on the main screen: the chosen kinds go after the confirmation, the rest stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteDataTest {
    private lateinit var db: PaymasterDb

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        db = Room.inMemoryDatabaseBuilder(context, PaymasterDb::class.java).allowMainThreadQueries().build()
        initKoin { androidContext(context) }.koin.loadModules(
            listOf(module {
                single { db }
                single { AppDispatchers(io = Dispatchers.Unconfined) }
            }),
            allowOverride = true,
        )
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
        db.close()
    }

    private fun openScreen(): FragmentDeleteDataBinding {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(FragmentDestination.create { DeleteDataFragment() })
        ShadowLooper.idleMainLooper()
        return FragmentDeleteDataBinding.bind(main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView())
    }

    private fun food() = Category("food", Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.EXPENSE, 0, null, null, false, false, true, null, true)

    @Test
    fun confirmedDeleteRemovesOnlyTheTickedKinds() {
        db.transactionDao().insert(listOf(Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "100", "USD", 0, "", null, SeparatorListItemType.ENTITY, false)))
        db.fixedCurrencyPairDao().insertAll(listOf(food()))
        val screen = openScreen()

        screen.checkBoxFirst.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.checkBoxFirst.isChecked)
        screen.actionButton.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(0, db.transactionDao().getAccounts().size)
        assertEquals(listOf("food"), db.fixedCurrencyPairDao().getByType(CategoryType.EXPENSE).map { it.id })
    }

    @Test
    fun deleteButtonShowsOnlyWithATickAndCancelKeepsTheData() {
        db.fixedCurrencyPairDao().insertAll(listOf(food()))
        val screen = openScreen()
        assertFalse(screen.actionButton.isShown)

        screen.checkBoxThird.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.actionButton.isShown)
        screen.actionButton.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(screen.checkBoxThird.isChecked)
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        assertEquals(listOf("food"), db.fixedCurrencyPairDao().getByType(CategoryType.EXPENSE).map { it.id })
    }
}
