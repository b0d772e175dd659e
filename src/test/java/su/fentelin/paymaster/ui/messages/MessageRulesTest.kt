/*
 * Checks the message recognition rules end to end: the senders, blacklist, word-category and
 * word-account screens, and BlacklistFilter on its own. setUp creates the App, which brings up
 * Koin, and keeps its global context so tests can reach the database and repositories. Screens are
 * built with open, their lists are laid out and read as plain text with listed, and await idles
 * the main looper until a condition holds or fails the test after about ten seconds. Storage is
 * checked directly through the DAOs, WordRepository or a raw query, off the main thread. tearDown
 * ends the recorded screens, closes the database and stops Koin.
 */
package su.fentelin.paymaster.ui.messages

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.database.WordRepository
import app.wordcategory.WordCategoryViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import filter.BlacklistFilter
import ksa.paymaster.shared.entity.RecognitionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.recognize.MessageState
import su.fentelin.paymaster.ui.messages.blacklist.BlacklistActivity
import su.fentelin.paymaster.ui.messages.accounts.WordAccountsActivity
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.messages.categories.WordCategoriesActivity
import su.fentelin.paymaster.ui.messages.categories.addedit.AddEditWordCategoryActivity
import su.fentelin.paymaster.databinding.FragmentWordCategoriesBinding
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.RecognizedPurpose
import su.fentelin.paymaster.model.TransactionType
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import androidx.databinding.DataBindingUtil
import su.fentelin.paymaster.ui.messages.senders.AddEditSendersActivity
import su.fentelin.paymaster.ui.messages.senders.SendersActivity
import su.fentelin.paymaster.widget.SelectableEditText
import su.fentelin.paymaster.widget.fab.FABList
import swipe.AddNewViewHolder
import ui.messages.blacklist.WordViewHolder
import ui.messages.blacklist.WordsItem
import su.fentelin.paymaster.touch
import org.robolectric.annotation.Config

/**
 * The recognition rules the settings open: a sender added from the senders list is listed, a word
 * added to the blacklist is stored and listed, and the blacklist stops a message that holds one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MessageRulesTest {
    private lateinit var koin: Koin
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // Asking for the application context creates App for this test, after which its Koin
        // context can be read.
        ApplicationProvider.getApplicationContext<App>()
        koin = GlobalContext.get()
    }

    @After
    fun tearDown() {
        endScreens(opened)
        // The database is closed while Koin still holds it, then Koin is stopped so the next
        // test's App can start it again.
        koin.get<PaymasterDb>().close()
        stopKoin()
    }

    private fun await(done: () -> Boolean) {
        // Idles before each check, up to 1000 rounds with 10 ms sleeps between them, then fails
        // the test outright instead of returning.
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Collects text depth-first: a TextView, edit fields included, gives its own text, a ViewGroup
     * gives its children's texts in order, and any other view gives nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.children?.flatMap { texts(it).asSequence() }?.toList().orEmpty()

    private fun <T : Activity> open(controller: ActivityController<T>): T =
        controller.setup().also { opened += it }.get()

    /**
     * Measures with an unspecified size and lays the list out in a fixed 1000 by 2000 pixel frame
     * so it binds rows; only rows that fit in that frame are read.
     */
    private fun listed(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return texts(list)
    }

    @Test
    fun senderAddedFromTheListIsListed() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val senders = open(Robolectric.buildActivity(SendersActivity::class.java, SendersActivity.createIntent(app, "PHONE_NUMBER")))
        ShadowLooper.idleMainLooper()

        touch(senders.findViewById<FABList>(R.id.fabList))
        // The add button starts the editor for a result; Robolectric records the intent without
        // running it, so the editor is built from that intent by hand.
        val addIntent = shadowOf(senders).nextStartedActivityForResult.intent
        assertEquals(AddEditSendersActivity::class.java.name, addIntent.component!!.className)

        val editor = open(Robolectric.buildActivity(AddEditSendersActivity::class.java, addIntent))
        ShadowLooper.idleMainLooper()
        (editor.findViewById<ViewGroup>(R.id.fragment_content).children.first() as ViewGroup)
            .children.filterIsInstance<SelectableEditText>().first().setText("900123")
        // The save menu item is expected to store the sender and finish the editor.
        shadowOf(editor).clickMenuItem(R.id.action_save)
        await { editor.isFinishing }

        // No result is handed back to the senders screen here, so the new row has to come from the
        // stored data.
        await { "900123" in listed(senders) }
        // single() also asserts that this is the only sender stored.
        assertEquals("900123", runBlocking { koin.get<WordRepository>().loadSenders() }.single().address)
    }

    @Test
    fun wordAddedToTheBlacklistIsStoredAndListed() {
        val blacklist = open(Robolectric.buildActivity(BlacklistActivity::class.java))
        ShadowLooper.idleMainLooper()
        val list = blacklist.findViewById<RecyclerView>(R.id.recycler_view)
        // Laid out first so the list has view holders, among them the add row at the last
        // position.
        listed(blacklist)

        // The add row at the end opens an empty word row at the top.
        (list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as AddNewViewHolder).binding.titleView.performClick()
        // The new empty word row takes focus at the top; the list is laid out again so that row's
        // view holder exists.
        await { (blacklist.adapter.items.firstOrNull()?.data as WordsItem?)?.isFocused == true }
        listed(blacklist)
        val input = (list.findViewHolderForAdapterPosition(0) as WordViewHolder).binding.wordInput
        input.setText("Promo")
        // The IME done action commits the typed word.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)

        // After the commit the items are the editable word followed by one item with no word.
        await { blacklist.adapter.items.map { it.data } == listOf(WordsItem("Promo", isEditable = true), WordsItem(null)) }
        assertTrue("Promo" in listed(blacklist))
        // A raw query reads every word in WordException; the cursor is walked until moveToNext
        // returns false and is closed by use.
        assertEquals(listOf("Promo"), runBlocking(Dispatchers.IO) { koin.get<PaymasterDb>().query("SELECT word FROM WordException", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() } })
    }

    @Test
    fun wordCategoryRuleAddedFromTheListIsStoredAndListed() {
        val salary = Category(Icon2(IconImage.IC_1, "#395caa"), "Salary", CategoryType.INCOME, null)
        // The income category the rule will point to is stored through fixedCurrencyPairDao before
        // the screen opens.
        runBlocking(Dispatchers.IO) { koin.get<PaymasterDb>().fixedCurrencyPairDao().insertAll(listOf(salary)) }
        val app = ApplicationProvider.getApplicationContext<App>()
        val rules = open(Robolectric.buildActivity(WordCategoriesActivity::class.java, WordCategoriesActivity.createIntent(app)))
        ShadowLooper.idleMainLooper()

        // The first tab, incomes, is shown; the add button opens the editor for a new income rule.
        touch(DataBindingUtil.getBinding<FragmentWordCategoriesBinding>(rules.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.fabList)
        val addIntent = shadowOf(rules).nextStartedActivity
        assertEquals(AddEditWordCategoryActivity::class.java.name, addIntent.component!!.className)
        // The editor learns its type from the extra named type, here INCOMES for the first tab.
        assertEquals(TransactionType.INCOMES, addIntent.getSerializableExtra("type"))
        // The editor's model as the editor drives it (the editor's account picker is Compose, which
        // these tests leave out: a composition left behind keeps later Compose tests from idling).
        val editor = koin.get<WordCategoryViewModel>()
        // setup, the text and the toggled category are set on the model before save, which must
        // return true.
        editor.setup(null, TransactionType.INCOMES)
        editor.textLive.value = "ZARPLATA"
        editor.toggleCategory(salary)
        assertTrue(editor.save())

        await { "ZARPLATA" in listed(rules) }
        // getAllChartItems returns the stored rule, expected to link ZARPLATA to salary's id as an
        // income rule.
        val stored = runBlocking(Dispatchers.IO) { koin.get<PaymasterDb>().budgetDao().getAllChartItems() }
        assertEquals(listOf(RecognizedPurpose("ZARPLATA", salary.id, TransactionType.INCOMES)), stored)
        // This view model belongs to no screen here, so nothing clears it and its scope is
        // cancelled by hand.
        editor.viewModelScope.cancel()
    }

    @Test
    fun wordAccountRuleIsListedWithItsAccount() {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "850", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        runBlocking(Dispatchers.IO) {
            koin.get<PaymasterDb>().transactionDao().insert(listOf(cash))
            // Links the word SBOL to the account id cash; the screen is expected to list the word
            // next to the account's title Cash.
            koin.get<WordRepository>().saveAccount(null, "SBOL", "cash")
        }
        val app = ApplicationProvider.getApplicationContext<App>()
        val rules = open(Robolectric.buildActivity(WordAccountsActivity::class.java, WordAccountsActivity.createIntent(app)))
        await { listed(rules).containsAll(listOf("SBOL", "Cash")) }
    }

    @Test
    fun blacklistStopsAMessageThatHoldsAWordInItsTextOrTitle() {
        runBlocking { koin.get<WordRepository>().saveWord(WordsItem("promo")) }
        // BlacklistFilter takes its one dependency from Koin by type.
        val filter = BlacklistFilter(koin.get())
        // Runs the filter on the IO dispatcher and takes the result's data, which must be present.
        fun state(request: RecognitionRequest) = runBlocking(Dispatchers.IO) { filter.filter(request) }.data!!

        // The stored word promo matches PROMO in the text regardless of case, and the result names
        // the stored word.
        val byText = state(RecognitionRequest("Big PROMO sale, 10% off"))
        assertEquals(MessageState.FILTERED_BLACKLIST, byText.messageState)
        assertEquals("promo", byText.word)
        // A blacklisted word in the title alone is enough, here inside Promo-Bank.
        assertEquals(MessageState.FILTERED_BLACKLIST, state(RecognitionRequest("Sale", title = "Promo-Bank")).messageState)
        // With no blacklisted word in text or title the message passes as recognized and carries
        // no word.
        val clean = state(RecognitionRequest("Purchase 250 RUB", title = "900"))
        assertEquals(MessageState.RECOGNIZED, clean.messageState)
        assertTrue(clean.word == null)
    }
}
