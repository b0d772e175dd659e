package ui.projects

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import java.math.BigDecimal
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.project.ProjectData
import su.fentelin.paymaster.model.project.ProjectDetailed
import su.fentelin.paymaster.subscription.SubscriptionPlan
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionState

/** The projects list: the stored projects with their sums for the period, and the plan's PROJECTS limit on adding one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectsListTest {
    private lateinit var db: PaymasterDb
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    private fun idle() = repeat(40) {
        Thread.sleep(25)
        ShadowLooper.idleMainLooper()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(400) {
            if (done()) return
            Thread.sleep(25)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun listsStoredProjectsWithTheirSumsForThePeriod() {
        val card = Account("card", Icon2(IconImage.IC_1, "#395caa"), "Card", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val food = Category(Icon2(IconImage.IC_E, "#aa3955"), "Food", CategoryType.EXPENSE, null)
        val project = ProjectData(title = "Dacha", orderIndex = 0, currencyCode = "RUB")
        val now = System.currentTimeMillis()
        io {
            db.transactionDao().insert(listOf(card))
            db.timeExecuteDao().insertProjectData(project)
            db.timeExecuteDao().insert(listOf(NestedCategory(project.id, food)))
            db.memberDao().insertTransaction(
                Transaction.Builder("t1", card, "250", now).setType(TransactionType.EXPENSES).setCategory(food).setTimezone("UTC").build()
            )
            // Two months back: outside the period shown.
            db.memberDao().insertTransaction(
                Transaction.Builder("t2", card, "100", now - 60L * 24 * 3600 * 1000).setType(TransactionType.EXPENSES).setCategory(food).setTimezone("UTC").build()
            )
        }

        val model = GlobalContext.get().get<ProjectsViewModel>()
        var rows: List<ProjectDetailed?> = emptyList()
        model.projectItems().observeForever { rows = it }
        idleUntil { rows.isNotEmpty() }

        assertEquals(2, rows.size)
        val row = rows[0]!!
        assertEquals("Dacha", row.project.projectData.title)
        assertEquals(0, BigDecimal("-250").compareTo(row.expenses))
        assertEquals(0, BigDecimal.ZERO.compareTo(row.income))
        // The last row is the add-new row.
        assertNull(rows[1])
    }

    @Test
    fun anUnpaidUserGetsTheOfferInsteadOfTheProjectEditor() {
        val model = GlobalContext.get().get<ProjectsViewModel>()
        model.bindLifecycle(resumedOwner())
        idle()
        var info = 0
        var offers = 0
        model.infoDialogEvent().observeForever { if (it.content != null) info++ }
        model.subscriptionEvent().observeForever { if (it.content != null) offers++ }

        model.addProject()
        model.addProject()

        // The projects info once, then the subscription offer; the editor never opens.
        assertEquals(1, info)
        assertEquals(1, offers)
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity)
    }

    @Test
    fun aSubscriberWhosePlanAllowsProjectsOpensTheEditor() {
        val subscriptions = GlobalContext.get().get<SubscriptionRepository>()
        // The free plan the repository starts with is published first.
        idleUntil { subscriptions.subscriberOptions().value != null }
        subscriptions.setPlan(SubscriptionState.defaultForPlan(SubscriptionPlan.MANAGE).copy(isPurchased = true), true)
        val model = GlobalContext.get().get<ProjectsViewModel>()
        model.bindLifecycle(resumedOwner())
        idleUntil { !model.limitReached.get() }

        model.addProject()

        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertNotNull(started)
        assertEquals("su.fentelin.paymaster.ui.projects.ProjectActivity", started.component!!.className)
        assertNull(started.getStringExtra("projectId"))
    }

    private fun resumedOwner(): LifecycleOwner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }
}
