/*
 * Checks MemberRepository over in-memory Room databases. setUp builds both databases, starts Koin
 * and overrides its database and executor entries, then builds the repository by hand. The test
 * saves a member, stores one account with no member and one tied to that member, ends joint
 * accounting and checks what is left. tearDown stops Koin and closes both databases after each
 * test.
 */
package app.budget.viewmodel

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.res.AppExecutors
import app.di.initKoin
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.family.Member

/**
 * The joint accounting's members as MemberRepository keeps them in the app's database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberRepositoryTest {
    private lateinit var db: PaymasterDb
    private lateinit var systemDb: SystemDb
    private lateinit var members: MemberRepository

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // allowMainThreadQueries lets the test call DAOs directly from its own thread.
        db = Room.inMemoryDatabaseBuilder(context, PaymasterDb::class.java).allowMainThreadQueries().build()
        systemDb = Room.inMemoryDatabaseBuilder(context, SystemDb::class.java).allowMainThreadQueries().build()
        val koin = initKoin { androidContext(context) }.koin
        // Runs each task at once on the calling thread, so work given to these six executors is
        // done before execute returns.
        val now = Executor { it.run() }
        // allowOverride = true lets these entries replace any that initKoin already declared for
        // the same types.
        koin.loadModules(
            listOf(module {
                single { db }
                single { systemDb }
                single { AppExecutors(now, now, now, now, now, now) }
            }),
            allowOverride = true,
        )
        // The last argument is resolved from Koin by the type the constructor expects.
        members = MemberRepository(db, db.recognizedAccountDao(), db.prefsDao(), koin.get())
    }

    @After
    fun tearDown() {
        // Clearing the global Koin lets the next setUp start it again.
        stopKoin()
        db.close()
        systemDb.close()
    }

    /**
     * The first value is a row id prefixed with "table-"; the second is the member id that
     * accounts refer to.
     */
    private fun member(id: String, name: String) =
        Member("table-$id", id, name, Icon2(IconImage.IC_1, "#395caa"), false, true, 0L, 0, false, false)

    /**
     * A null memberId leaves the account tied to no member; any other value ties it to that
     * member.
     */
    private fun account(id: String, memberId: String?) =
        Account(id, Icon2(IconImage.IC_1, "#395caa"), id, "10", "USD", 0, memberId, null, SeparatorListItemType.ENTITY, false)

    @Test
    fun endingJointAccountingRemovesTheMembersAndTheirAccountsOnly() = runBlocking {
        members.saveAll(listOf(member("anna", "Anna")))
        db.transactionDao().insertAccounts(listOf(account("own", null), account("annas", "anna")), systemDb)

        // Expected to remove anna and the account tied to her, leaving only the account with no
        // member.
        members.removeJointAccounting()

        assertFalse(members.hasMember("anna"))
        assertEquals(listOf("own"), db.transactionDao().getAccounts().map { it.id })
    }
}
