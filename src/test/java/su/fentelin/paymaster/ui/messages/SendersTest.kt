/*
 * Robolectric tests of the SMS senders, covering WordRepository, SenderPresenter and
 * AddEditSendersActivity. The first test saves senders and reads the PHONE_NUMBER presenter's
 * list, including filtered. It then binds a list_item_number row by hand and clicks it. The other
 * two open the editor for "900" and either add a word or clear one through a row's EditText and
 * Done. They then tap save in the menu and poll the repository until the whitelist matches. State
 * comes from the Koin graph App starts, and stopKoin after each test resets it.
 */
package su.fentelin.paymaster.ui.messages

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import su.fentelin.paymaster.ui.messages.senders.AddEditSendersActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.database.WordRepository
import app.number.model.SenderPresenter
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.ListItemNumberBindingImpl
import su.fentelin.paymaster.model.MessageSender
import su.fentelin.paymaster.model.SenderType

/**
 * The SMS senders list: a stored sender number is listed with its type's senders, found by the
 * search, and a tap on its row switches it off.
 */
@RunWith(RobolectricTestRunner::class)
class SendersTest {
    /**
     * Read from the global context in setUp. Every object the tests use is fetched from it.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<App>()
        // GlobalContext.get() needs Koin already started, which the App fetched just before
        // provides.
        koin = GlobalContext.get()
    }

    @After
    fun tearDown() {
        // Lets the next test's App start a fresh Koin graph.
        stopKoin()
    }

    /**
     * Makes up to 100 rounds: idle the main looper, check, sleep 20 ms. That is about 2 s, and a
     * timeout falls through to the assertion.
     */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun storedSenderIsListedAndItsRowSwitchesItOff() {
        val words = koin.get<WordRepository>()
        runBlocking {
            // Only "900" has a whitelist word, "card", which the last assertion expects to survive
            // the switch-off.
            words.saveSender(MessageSender("900", null, SenderType.PHONE_NUMBER, false, true, listOf("card")), null)
            words.saveSender(MessageSender("Bank", null, SenderType.PHONE_NUMBER, false, true, emptyList()), null)
            // This sender has a different type, so the PHONE_NUMBER presenter leaves it out and
            // lists two.
            words.saveSender(MessageSender("su.bank.app", null, SenderType.PUSH_NOTIFICATION, false, true, emptyList()), null)
        }
        // parametersOf hands the sender type to the presenter's Koin definition.
        val presenter = koin.get<SenderPresenter> { parametersOf(SenderType.PHONE_NUMBER) }
        await { presenter.senderStates.value.senders().size == 2 }
        // Listed in the order they were saved.
        assertEquals(listOf("900", "Bank"), presenter.senderStates.value.senders().map { it.address })

        // "ban" matches "Bank" but not "900". The assertion runs with no wait, so the filter
        // applies at once.
        presenter.filter("ban")
        assertEquals(listOf("Bank"), presenter.senderStates.value.senders().map { it.address })
        // Clearing the filter puts "900" back in first place for the row below.
        presenter.filter(null)

        // The plain activity only supplies a themed context to inflate the row layout.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = activity.layoutInflater.inflate(R.layout.list_item_number, FrameLayout(activity), false)
        // The generated binding is built directly over the inflated view, with no binding
        // component.
        val row = ListItemNumberBindingImpl(null, view)
        row.setSender(presenter.senderStates.value.senders().first())
        row.setPresenter(presenter)
        // Applies the sender and presenter to the views now, so the row's click listener is bound
        // before the click.
        row.executePendingBindings()
        row.layoutItem.performClick()

        // Waits on all rather than the shown list, until its first sender, "900", is inactive.
        await { presenter.senderStates.value.all.first().isActive.not() }
        assertFalse(runBlocking { words.loadSender("900") }!!.isActive)
        // Switching a sender off keeps its whitelist.
        assertEquals(listOf("card"), runBlocking { words.loadSender("900") }!!.whiteList)
        // The presenter came from Koin and no owner clears it, so its scope is cancelled here.
        presenter.viewModelScope.cancel()
    }

    @Test
    fun wordAddedToASenderIsKeptWhileItsListLaysOutItsRows() {
        val words = koin.get<WordRepository>()
        runBlocking { words.saveSender(MessageSender("900", null, SenderType.PHONE_NUMBER, false, true, emptyList()), null) }
        // The editor opens on the stored "900" sender, with its type passed by name.
        val intent = AddEditSendersActivity.createIntent(ApplicationProvider.getApplicationContext(), "900", SenderType.PHONE_NUMBER.name)
        val controller = Robolectric.buildActivity(AddEditSendersActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The add-new row is the first row that holds a title_view.
        val addNew = { list.children.firstNotNullOf { it.findViewById<View>(R.id.title_view) } }
        // With no words, only the add-new row is shown.
        await { list.childCount == 1 }
        addNew().performClick()
        // Runs posted work due within a second of the shadow clock, letting the new row appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The new row's field, tapped and typed into; Done hands the word to the list, which lays its rows out again
        // while the field loses its focus.
        val field = list.children.flatMap { row -> (row as ViewGroup).descendants }.filterIsInstance<EditText>().first { it.isShown }
        field.requestFocus()
        field.setText("card")
        // Done hands "card" to the list as its first word.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The save menu item is what writes the sender back to the repository.
        shadowOf(activity).clickMenuItem(R.id.action_save)
        await { runBlocking { words.loadSender("900") }!!.whiteList == listOf("card") }
        assertEquals(listOf("card"), runBlocking { words.loadSender("900") }!!.whiteList)
        // Takes the editor through pause, stop and destroy before the next test.
        controller.pause().stop().destroy()
    }

    @Test
    fun clearedWordIsTheOneTakenOffTheSender() {
        val words = koin.get<WordRepository>()
        // Two words, so the test can tell which one was removed.
        runBlocking { words.saveSender(MessageSender("900", null, SenderType.PHONE_NUMBER, false, true, listOf("card", "bank")), null) }
        val intent = AddEditSendersActivity.createIntent(ApplicationProvider.getApplicationContext(), "900", SenderType.PHONE_NUMBER.name)
        val controller = Robolectric.buildActivity(AddEditSendersActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Returns the visible EditText whose text equals word, or null while no row shows it yet.
        val fieldOf = { word: String -> list.children.flatMap { row -> (row as ViewGroup).descendants }.filterIsInstance<EditText>().firstOrNull { it.text.toString() == word } }
        await { fieldOf("bank") != null }
        // The second word's row opened for editing, emptied, and Done pressed.
        val field = fieldOf("bank")!!
        (field.parent.parent as View).findViewById<View>(R.id.edit_button).performClick()
        // The field is emptied after its row's edit button is pressed, and Done follows.
        field.setText("")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        shadowOf(activity).clickMenuItem(R.id.action_save)
        // Waits for one remaining word; the assertion then proves it is "card", so "bank" was the
        // one removed.
        await { runBlocking { words.loadSender("900") }!!.whiteList.size == 1 }
        assertEquals(listOf("card"), runBlocking { words.loadSender("900") }!!.whiteList)
        controller.pause().stop().destroy()
    }
}
