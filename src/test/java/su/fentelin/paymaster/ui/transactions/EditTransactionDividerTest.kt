package su.fentelin.paymaster.ui.transactions

import android.app.Application
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import app.res.SettingsStore
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.databinding.ActivityEditTransactionsDividersBinding
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.ui.transactions.divider.EditTransactionDividerActivity

/** The list-divider settings screen with the program's Koin modules (App itself joins once its parts are in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditTransactionDividerTest {
    @Before
    fun startKoin() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun switchedOffOptionIsStoredWhenTheScreenIsLeft() {
        val settings = GlobalContext.get().get<SettingsStore>()
        assertTrue(settings.getFlag(BooleanKey.DIVIDER_CURRENCY))

        val activity = Robolectric.buildActivity(EditTransactionDividerActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        DataBindingUtil.getBinding<ActivityEditTransactionsDividersBinding>(root)!!.currencySwitch.performClick()
        activity.onBackPressed()

        assertFalse(settings.getFlag(BooleanKey.DIVIDER_CURRENCY))
        assertTrue(activity.isFinishing)
    }
}
