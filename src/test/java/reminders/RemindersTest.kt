/*
 * Checks how ReminderScheduler2 turns reminder settings in the "prefs" shared preferences into
 * unique WorkManager work named by each RemindType key, and what that work does when it runs.
 * setUp runs androidx.startup's initializers, takes the database from Koin, and replaces
 * WorkManager with a test instance on a SynchronousExecutor. Enqueued work therefore runs on the
 * calling thread once the test driver marks its delay met. Notification channels are created
 * before any worker posts. The tests cover the delay to the set time, cancelling when a reminder
 * is switched off, rescheduling after ACTION_BOOT_COMPLETED, and the budget notification.
 */
package reminders

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.notifications.NotificationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import java.util.Calendar
import java.util.concurrent.Executors

/** The daily reminders as WorkManager holds them: set by the reminder settings, put back after a reboot. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private lateinit var context: Application

    private lateinit var db: PaymasterDb

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        db = GlobalContext.get().get()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        NotificationHelper.createChannels(context)
    }

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    /**
     * Writes the on flag under type.key, and the hour and minute of at under key_hour and
     * key_minute. commit() writes synchronously, so the scheduler reads the new values at once.
     * Seconds are not stored, so the scheduled time can fall up to a minute before at.
     */
    private fun remindAt(type: RemindType, on: Boolean, at: Calendar) =
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putBoolean(type.key, on)
            .putInt(type.key + "_hour", at.get(Calendar.HOUR_OF_DAY))
            .putInt(type.key + "_minute", at.get(Calendar.MINUTE))
            .commit()

    /**
     * Looks up work by its unique name, the type's key. get() blocks on the returned future.
     */
    private fun work(type: RemindType) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(type.key).get()

    @Test
    fun theTransactionReminderWaitsForItsTimeThenShowsTheNotification() {
        remindAt(RemindType.TRANSACTION, true, Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) })

        ReminderScheduler2(context).schedule(RemindType.TRANSACTION)

        val pending = work(RemindType.TRANSACTION).single()
        assertEquals(WorkInfo.State.ENQUEUED, pending.state)
        val twoHours = 2 * 60 * 60 * 1000L
        // Dropping seconds, plus the time between building the target and scheduling, shortens the
        // delay. For example, at 10:15:40 the reminder is stored as 12:15, a delay of about 1 h 59
        // min 20 s, inside the window 2 h − 61 s up to 2 h.
        assertTrue(pending.initialDelayMillis in twoHours - 61_000..twoHours)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Nothing is posted before the delay passes.
        assertNull(notifications.getNotification(4000))

        // Marking the delay met runs the worker on the synchronous executor. Idling the main
        // looper handles anything it posts there.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(pending.id)
        ShadowLooper.idleMainLooper()

        assertEquals(WorkInfo.State.SUCCEEDED, work(RemindType.TRANSACTION).single().state)
        val shown = notifications.getNotification(4000)
        assertNotNull(shown)
        assertEquals(context.getString(R.string.reminderNotificationTitle), shadowOf(shown).contentTitle.toString())
    }

    @Test
    fun aReminderSwitchedOffIsCancelled() {
        val at = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
        remindAt(RemindType.CURRENCIES_CHANGE, true, at)
        ReminderScheduler2(context).schedule(RemindType.CURRENCIES_CHANGE)
        // Only the flag changes and the time stays the same, so the second schedule call finds the
        // reminder off. The existing unique work is then reported CANCELLED instead of being
        // replaced by new work.
        remindAt(RemindType.CURRENCIES_CHANGE, false, at)

        ReminderScheduler2(context).schedule(RemindType.CURRENCIES_CHANGE)

        assertEquals(WorkInfo.State.CANCELLED, work(RemindType.CURRENCIES_CHANGE).single().state)
    }

    @Test
    fun afterARebootTheRemindersThatAreOnAreScheduledAgain() {
        remindAt(RemindType.TRANSACTION, true, Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 3) })

        // The broadcast is delivered to the app's boot receivers when the main looper is idled.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()

        // Only the transaction flag was written. Budget work is enqueued as well, while
        // currencies-change work is not, so the reminders treat a missing setting differently. The
        // boot also enqueues unique work named JobSchedulerWorker.
        assertEquals(WorkInfo.State.ENQUEUED, work(RemindType.TRANSACTION).single().state)
        assertEquals(WorkInfo.State.ENQUEUED, work(RemindType.BUDGET).single().state)
        assertTrue(work(RemindType.CURRENCIES_CHANGE).isEmpty())
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(context).getWorkInfosForUniqueWork("JobSchedulerWorker").get().single().state)
    }

    @Test
    fun theBudgetReminderNotifiesOfABudgetOverItsAmount() {
        // Built with the no-argument constructor, with its fields set afterwards.
        val food = Category().apply {
            id = "food"; title = "Food"; type = CategoryType.EXPENSE; icon = Icon2(IconImage.IC_KEYBORD_FOOD, "#ff0000")
        }
        Executors.newSingleThreadExecutor().submit {
            // Budget b1, named Food, allows 100 USD per month and covers the food category.
            db.accountDao().insertBudgetWithCategories(
                Budget("b1", "Food", null, "100", Period.MONTH, "USD", BudgetType.CATEGORY_BUDGET, 0, true, SeparatorListItemType.ENTITY, 0, 0),
                listOf(NestedCategory("b1", food)),
            )
            // One second in the past, so the expense is not dated after the moment the budget
            // check runs.
            val now = System.currentTimeMillis() - 1000
            // Raw SQL writes an expense of 150 on food, 50 over the budget's 100. The three
            // parameters fill date, createdAt and editedAt with the same time.
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO TransactionTable (id, amount, date, type, project, createdAt, editedAt, exceeded_budget, str_date, timezone, " +
                    "category_id, category_title, category_type, category_orderIndex, category_external, category_importProject, " +
                    "category_showChildren, category_indelible, category_image, category_color) " +
                    "VALUES ('t1', '150', ?, 'EXPENSES', 0, ?, ?, 0, '', 'UTC', 'food', 'Food', 'EXPENSE', 0, 0, 0, 0, 0, 'IC_KEYBORD_FOOD', '#ff0000')",
                arrayOf(now, now, now)
            )
        }.get()
        ReminderScheduler2(context).schedule(RemindType.BUDGET)

        // Runs the budget reminder's work. The check is then followed through the unique work
        // named BudgetWorker__, polled up to 200 times at 20 ms, about 4 s, until it succeeds.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(work(RemindType.BUDGET).single().id)
        val check = WorkManager.getInstance(context).getWorkInfosForUniqueWork("BudgetWorker__")
        // The loop itself never fails on timeout; the notification assertions below do.
        for (attempt in 1..200) {
            ShadowLooper.idleMainLooper()
            if (check.get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED) break
            Thread.sleep(20)
        }

        // The notification id is the hash of the budget id "b1", and its title is the budget's
        // name.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification("b1".hashCode())
        assertEquals("Food", shadowOf(shown).contentTitle.toString())
    }
}
