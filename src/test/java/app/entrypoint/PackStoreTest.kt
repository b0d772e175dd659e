package app.entrypoint

import androidx.test.core.app.ApplicationProvider
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.model.RequestLog
import app.resources2.AppDatabase
import ksa.paymaster.shared.entity.Account
import ksa.paymaster.shared.entity.Icon
import ksa.paymaster.shared.entity.Pack
import ksa.paymaster.shared.entity.Tag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import su.fentelin.paymaster.App
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType

/**
 * The service store (system.db) as the app's Koin opens it: packs, entry points, photo links and
 * the request log written and read back through the queries.
 */
@RunWith(RobolectricTestRunner::class)
class PackStoreTest {
    private lateinit var driver: SqlDriver
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<App>()
        driver = GlobalContext.get().get()
        db = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        driver.close()
        stopKoin()
    }

    private val icon = Icon("#ff0000", 3)

    private fun pack(id: Long?, createdAt: Long, memberId: String = "m1", type: PackTaskType = PackTaskType.BILLS) = Pack(
        packageId = id ?: 0, createdAt = createdAt, type = type, userId = "u1", memberId = memberId,
        accounts = listOf(Account(id = "a1", title = "Card", currencyCode = "RUB", icon = icon)),
        tag3 = Tag(id = "t1", title = "Food", icon = icon), amount = 12.5, version = 2,
    )

    private fun packs() = db.packQueries.selectAll { id, createdAt, type, _, memberId, accounts, _, _, _, _, _, _, amount, _, _, _, _, _, _, _, _, _, _, _, _, tag3, _, _, _, _, _, _, _, _, _, _, _, version, timeStamp, _, _, _, _ ->
        listOf(id, createdAt, type, memberId, accounts, amount, tag3, version, timeStamp)
    }.executeAsList()

    @Test
    fun packIsStoredAndReadBackWhole() {
        pack(7, 1000).bindArgs(db.packQueries)

        val row = packs().single()
        assertEquals(listOf(7L, 1000L, PackTaskType.BILLS, "m1"), row.subList(0, 4))
        assertEquals(listOf(Account(id = "a1", title = "Card", currencyCode = "RUB", icon = icon)), row[4])
        assertEquals(12.5, row[5])
        assertEquals(Tag(id = "t1", title = "Food", icon = icon), row[6])
        assertEquals(2, row[7])
        // the insert trigger stamps the row
        assertNotNull(row[8])
    }

    @Test
    fun oldestFourPacksAreReadAndDeletesFilterByIdAndMember() {
        listOf(5L, 1L, 4L, 2L, 3L).forEach { pack(it, it * 100, memberId = if (it == 2L) "m2" else "m1").bindArgs(db.packQueries) }

        assertEquals(listOf<Any?>(1L, 2L, 3L, 4L), packs().map { it[0] })

        db.packQueries.deleteByIds(listOf(1, 3L))
        db.packQueries.deleteByMemberId("m2")
        assertEquals(listOf<Any?>(4L, 5L), packs().map { it[0] })
    }

    @Test
    fun entryPointsKeepOneRowPerAddressWithItsLatestWeight() {
        db.entryPointQueries.insert("10.0.0.1", 5, true)
        db.entryPointQueries.insert("10.0.0.2", 1, false)
        db.entryPointQueries.insert("10.0.0.1", 9, false)

        val points = db.entryPointQueries.findAll { ip, weight, certified -> Triple(ip, weight, certified) }.executeAsList()
        assertEquals(setOf(Triple("10.0.0.1", 9, false), Triple("10.0.0.2", 1, false)), points.toSet())
        assertNotNull(db.entryPointQueries.timestamp().executeAsOne().toLongOrNull())
    }

    @Test
    fun photoLinkUrlIsReplacedForTheSameItem() {
        db.photoLinkQueries.upsertUrl("tx1", "file:///a.jpg")
        db.photoLinkQueries.upsertUrl("tx1", "file:///b.jpg")
        assertEquals(listOf("file:///b.jpg"), db.photoLinkQueries.findByItemId("tx1").executeAsList())

        db.photoLinkQueries.deleteByItemId("tx1")
        assertNull(db.photoLinkQueries.findByItemId("tx1").executeAsOneOrNull())
    }

    @Test
    fun requestLogIsInserted() {
        RequestLog(id = "r1", url = "http://127.0.0.1/sync", responseCode = "200", packageSize = 42, time = 5000).insert(db)

        val row = driver.executeQuery(null, "SELECT id, url, responseCode, headers, body, packageSize, time FROM RequestLog", { cursor ->
            cursor.next()
            QueryResult.Value(List(7) { i -> if (i == 5 || i == 6) cursor.getLong(i) else cursor.getString(i) })
        }, 0).value
        assertEquals(listOf("r1", "http://127.0.0.1/sync", "200", "", null, 42L, 5000L), row)
    }
}
