/*
 * Checks the notification filter dialog against the notification_show_account table, which is read
 * directly by SQL. Each test stores Cash and Card accounts with only Cash in that table. It then
 * opens MainActivity, shows the dialog on its fragment manager and finds the check boxes by
 * walking the dialog's view tree. The tests show that a toggle is written to the table while the
 * dialog is still open: the positive button keeps the change, and the negative button puts back
 * the set the dialog opened on.
 */
package app.filter

import androidx.startup.InitializationProvider
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The settings' notification filter (FilterDialog NOTIFICATION): the accounts checked are those the notification shows. */
@RunWith(RobolectricTestRunner::class)
class NotificationFilterTest {
    private lateinit var db: PaymasterDb
    /**
     * Single thread for database work; io() blocks until its block has run.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${ApplicationProvider.getApplicationContext<Application>().packageName}.androidx-startup")
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        endScreens()
        db.close()
        stopKoin()
    }

    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    private fun shown(): Set<String> = io {
        // Ids now in notification_show_account; use closes the cursor, and row order does not
        // matter since the ids are collected into a set.
        db.query("SELECT id FROM notification_show_account", null).use { c -> buildSet { while (c.moveToNext()) add(c.getString(0)) } }
    }

    /**
     * Every CheckBox under view, depth-first in child order.
     */
    private fun boxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { boxes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun account(id: String, order: Int) =
        Account(id, Icon2(IconImage.IC_1, "#395caa"), id, "0", "RUB", order, "", null, SeparatorListItemType.ENTITY, false)

    /**
     * Polls value up to 500 times, idling the main looper before each read and sleeping 10 ms
     * after a miss, so it gives up after about 5 s plus the idle time; values are compared with
     * ==, so lists compare element by element.
     */
    private fun <T> await(what: String, value: () -> T, expected: T) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (value() == expected) return
            Thread.sleep(10)
        }
        fail("$what: ${value()}, not $expected")
    }

    @Test
    fun aCheckedAccountIsStoredAsShownInTheNotification() {
        io {
            db.transactionDao().insert(listOf(account("Cash", 0), account("Card", 1)))
            // Cash is put in the table by raw SQL before the dialog opens.
            db.openHelper.writableDatabase.execSQL("INSERT INTO notification_show_account (id, createDate) VALUES (?, ?)", arrayOf<Any>("Cash", 0L))
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup()
        FilterDialog.show(FilterDialog.FilterType.NOTIFICATION, controller.get().supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun box(title: String) = boxes(dialog.window!!.decorView).firstOrNull { it.text == title }
        // A box not yet found gives null, which equals neither true nor false, so this waits until
        // both boxes exist and have these states.
        await("the accounts' checks", { listOf(box("Cash")?.isChecked, box("Card")?.isChecked) }, listOf(true, false))

        box("Card")!!.performClick()
        // Awaited before the positive button is pressed: the click on Card alone must already
        // store it.
        await("the accounts shown", ::shown, setOf("Cash", "Card"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(setOf("Cash", "Card"), shown())
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun cancelPutsBackTheAccountsTheDialogOpenedOn() {
        io {
            db.transactionDao().insert(listOf(account("Cash", 0), account("Card", 1)))
            db.openHelper.writableDatabase.execSQL("INSERT INTO notification_show_account (id, createDate) VALUES (?, ?)", arrayOf<Any>("Cash", 0L))
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup()
        FilterDialog.show(FilterDialog.FilterType.NOTIFICATION, controller.get().supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        await("the accounts", { boxes(dialog.window!!.decorView).size }, 2)

        // the section's header takes in every account of it
        boxes(dialog.window!!.decorView).first().let { (it.parent as ViewGroup).getChildAt(0) }.performClick()
        await("the accounts shown", ::shown, setOf("Cash", "Card"))
        // The table held both ids, and cancelling must bring it back to Cash alone.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        await("the accounts shown after cancel", ::shown, setOf("Cash"))
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }
}
