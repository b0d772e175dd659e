/*
 * Checks the projects list fragment under Robolectric against a real database. Each test runs the
 * androidx-startup provider and takes PaymasterDb from the Koin graph. It writes fixtures through
 * io on a single-thread executor, then opens MainActivity, navigates to the projects destination
 * and polls with await until the RecyclerView binds its rows. Every started screen's controller
 * goes into opened, and stop ends those screens before it closes the database and stops Koin, so
 * one test's flows and graph don't reach the next. The add-button tests change what the button
 * does by setting a plan in SubscriptionRepository.
 */
package ui.projects

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import androidx.startup.InitializationProvider
import app.navigation.Destinations
import app.res.SettingsStore
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.FragmentProjectBinding
import su.fentelin.paymaster.databinding.ListItemProjectBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.project.ProjectData
import su.fentelin.paymaster.subscription.SubscriptionPlan
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionState
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.projects.ProjectActivity
import su.fentelin.paymaster.ui.projects.charts.ProjectBarChartActivity
import com.github.mikephil.charting.charts.BarChart
import su.fentelin.paymaster.ui.subscription.SubscriptionActivity
import su.fentelin.paymaster.widget.fab.FABList
import su.fentelin.paymaster.await

/** The projects list as the main screen shows it: the stored projects with their sums for the period, their rows' edit and copy buttons, and the plan's PROJECTS limit on adding one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProjectsListTest {
    /**
     * Assigned in start from the Koin graph, so the tests write to the same database the screens
     * read.
     */
    private lateinit var db: PaymasterDb
    /**
     * DAO calls run on this one thread, off the main thread; a single thread keeps the writes of a
     * block in submission order.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Runs the manifest's startup initializers as the platform would; the database is read
        // from Koin only after this.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // GlobalContext.get() throws when no Koin application has been started.
        db = GlobalContext.get().get()
    }

    /** The screens a test opened, ended before the database closes so that their flows stop with them. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        db.close()
        // Clears the global Koin context so the next test's application can start its own graph.
        stopKoin()
    }

    /**
     * Submits the block and blocks on get, so the caller continues only once the work is done; an
     * exception thrown in the block comes back wrapped in ExecutionException.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    private fun openList(): Pair<MainActivity, ProjectsFragment> {
        // setup drives the activity through create, start and resume; the controller goes into
        // opened so stop ends the screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        activity.navigate(Destinations.projectsSpec())
        // Runs the navigation's pending main-thread work so the fragment is in main_container
        // before the lookup; the cast throws if another fragment is there.
        ShadowLooper.idleMainLooper()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.main_container) as ProjectsFragment
    }

    /**
     * Searches only the direct children of the fragment's root and throws NoSuchElementException
     * when none of them is a FABList.
     */
    private fun addButton(list: ProjectsFragment): View =
        (list.requireView() as ViewGroup).children.first { it is FABList }

    /**
     * Collects, depth first, the text of every TextView under view; other leaf views add nothing.
     * A group holding TextView "Dacha" and a child group with one TextView yields "Dacha" followed
     * by that second text.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.children?.flatMap { texts(it).asSequence() }?.toList().orEmpty()

    /** Dacha (RUB) over the category Food: 250 spent now, 100 two months back. */
    private fun storeDacha() {
        // Both transactions book against this one account object, so they land on a single stored
        // account.
        val card = Account("card", Icon2(IconImage.IC_1, "#395caa"), "Card", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val food = Category(Icon2(IconImage.IC_E, "#aa3955"), "Food", CategoryType.EXPENSE, null)
        // project.id is read from this same object for the NestedCategory, so the category is
        // linked to the project that was stored.
        val project = ProjectData(title = "Dacha", orderIndex = 0, currencyCode = "RUB")
        // Read once, so both dates derive from the same instant. The offset is computed as a Long:
        // 60 × 24 × 3600 × 1000 = 5,184,000,000 ms, which is past Int's maximum of 2,147,483,647.
        val now = System.currentTimeMillis()
        // The account goes in before the transactions that reference it, and the project goes in
        // before its category link.
        io {
            db.transactionDao().insert(listOf(card))
            db.timeExecuteDao().insertProjectData(project)
            db.timeExecuteDao().insert(listOf(NestedCategory(project.id, food)))
            db.memberDao().insertTransaction(
                Transaction.Builder("t1", card, "250", now).setType(TransactionType.EXPENSES).setCategory(food).setCurrencyData(CurrencyData("RUB")).setTimezone("UTC").build()
            )
            // Two months back: outside the period shown.
            db.memberDao().insertTransaction(
                Transaction.Builder("t2", card, "100", now - 60L * 24 * 3600 * 1000).setType(TransactionType.EXPENSES).setCategory(food).setCurrencyData(CurrencyData("RUB")).setTimezone("UTC").build()
            )
        }
    }

    @Test
    fun listsStoredProjectsWithTheirSumsForThePeriod() {
        storeDacha()
        val (_, list) = openList()
        // The project's row and the add-new row.
        await { list.recyclerView.adapter?.itemCount == 2 }
        // The adapter can report two items before the RecyclerView has bound position 0, so the
        // view holder is awaited on its own.
        await { list.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val row = texts(list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(true, "Dacha" in row)
        // 350 would be 250 + 100, the sum if the older transaction were counted as well; the row's
        // texts serve as the failure message.
        assertEquals(row.toString(), true, row.any { it.contains("250") } && row.none { it.contains("350") })
    }

    @Test
    fun withOnlyTheExpensesSumSettingOnTheRowShowsTheExpensesSum() {
        // Set before the screen opens, so the row binds with the flag already off.
        GlobalContext.get().get<SettingsStore>().setFlag(BooleanKey.SHOW_INCOMES_SUM, false)
        storeDacha()
        val (_, list) = openList()
        await { list.recyclerView.adapter?.itemCount == 2 }
        await { list.recyclerView.findViewHolderForAdapterPosition(0) != null }
        // getBinding returns the data binding attached to the row's root; the !! fails if the row
        // was not inflated through data binding.
        val row = DataBindingUtil.getBinding<ListItemProjectBinding>(list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)!!
        assertEquals(true, row.expensesText.text.contains("250"))
    }

    @Test
    fun aRowsEditButtonOpensTheProjectInItsEditorAndItsCopyButtonTheEditorOfACopy() {
        storeDacha()
        val (activity, list) = openList()
        await { list.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val row = DataBindingUtil.getBinding<ListItemProjectBinding>(list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)!!

        // The click only records an intent on the shadow; nextStartedActivity takes it out, and
        // the editor is built from that intent so it loads this project.
        row.secondaryButton.performClick()
        val editor = Robolectric.buildActivity(ProjectActivity::class.java, shadowOf(activity).nextStartedActivity).setup().also { opened += it }.get()
        val name = DataBindingUtil.getBinding<FragmentProjectBinding>(editor.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView())!!.selectableEditText
        await { name.text.toString() == "Dacha" }

        // The edit intent was consumed above, so the next one read is the copy button's.
        row.actionButton.performClick()
        val copy = shadowOf(activity).nextStartedActivity
        assertEquals(ProjectActivity::class.java.name, copy.component!!.className)
        // With a default of false, a missing extra fails the check too.
        assertEquals(true, copy.getBooleanExtra("isCopy", false))
    }

    @Test
    fun anUnpaidUserGetsTheProjectsInfoAndThenTheOfferInsteadOfTheEditor() {
        // This test sets no plan, so the repository's starting state applies.
        val (activity, list) = openList()
        touch(addButton(list))
        ShadowLooper.idleMainLooper()
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        // nextStartedActivity returns null when nothing was started, so the first touch only shows
        // the dialog.
        assertNull(shadowOf(activity).nextStartedActivity)

        touch(addButton(list))
        ShadowLooper.idleMainLooper()
        // The second touch on the same button starts the subscription screen.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSubscriberWhosePlanAllowsProjectsOpensTheEditor() {
        val subscriptions = GlobalContext.get().get<SubscriptionRepository>()
        // The free plan the repository starts with is published first.
        await { subscriptions.subscriberOptions().value != null }
        // Set before openList, so the list is created after the purchased plan is already in the
        // repository.
        subscriptions.setPlan(SubscriptionState.defaultForPlan(SubscriptionPlan.MANAGE).copy(isPurchased = true), true)
        val (activity, list) = openList()

        var started: Intent? = null
        // The plan can reach the screen after it opens, so the touch is repeated until a start is
        // recorded; the assertion below then checks that the start is the editor.
        await {
            touch(addButton(list))
            started = shadowOf(activity).nextStartedActivity
            started != null
        }
        assertEquals(ProjectActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun theChartItemOpensTheProjectsBarChartOnTheFirstProject() {
        storeDacha()
        val (activity, list) = openList()
        await { list.recyclerView.adapter?.itemCount == 2 }

        // Fires the options item with id projectsChart as if it were picked from the menu; the
        // intent it records is read next.
        shadowOf(activity).clickMenuItem(R.id.projectsChart)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ProjectBarChartActivity::class.java.name, intent.component!!.className)

        val chart = Robolectric.buildActivity(ProjectBarChartActivity::class.java, intent).setup().also { opened += it }.get()
        // single throws unless the chart screen's view tree holds exactly one BarChart.
        val bars = views(chart.window.decorView).filterIsInstance<BarChart>().single()
        // Income and expenses of the first project.
        await { bars.data?.dataSetCount == 2 }
    }

    /**
     * Lists view and all its descendants in preorder, groups included, unlike texts, which keeps
     * only TextViews.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it).asSequence() }?.toList().orEmpty())
}
