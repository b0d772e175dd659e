package app.members

import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.members.ui.LoadState
import app.members.ui.MembersViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.family.Member

/**
 * The joint-accounting members list: the stored members are listed; a member deleted from it is
 * gone from the database.
 */
@RunWith(RobolectricTestRunner::class)
class MembersTest {
    private lateinit var db: PaymasterDb
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<App>()
        koin = GlobalContext.get()
        db = koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun await(done: () -> Boolean) {
        repeat(150) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun member(tableId: String, id: String, name: String, order: Int) =
        Member(tableId, id, name, Icon2(IconImage.IC_1, "#395caa"), false, true, 0L, order, false, false)

    @Test
    fun storedMembersAreListedAndADeletedOneIsGone() {
        val members = db.recognizedAccountDao()
        io { members.insertMembers(listOf(member("m1", "id-1", "Anna", 0), member("m2", "id-2", "Boris", 1))) }
        val viewModel = koin.get<MembersViewModel>()
        await { viewModel.state.value.state == LoadState.LOADED }
        assertEquals(listOf("Anna", "Boris"), viewModel.state.value.members.map { it.name })

        viewModel.delete(viewModel.state.value.members.first { it.name == "Anna" })
        await { viewModel.state.value.members.size == 1 && viewModel.state.value.state == LoadState.LOADED }
        assertEquals(listOf("Boris"), viewModel.state.value.members.map { it.name })
        assertEquals(null, io { members.findMemberById("id-1") })
        viewModel.viewModelScope.cancel()
    }
}
