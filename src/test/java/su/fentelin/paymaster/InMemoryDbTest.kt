package su.fentelin.paymaster

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import su.fentelin.paymaster.data.db.PaymasterDb

/**
 * A test over the program's Koin modules with an in-memory database in place of the app's. The screens a test
 * opens (added to [opened]) end before Koin stops and the database closes.
 */
abstract class InMemoryDbTest {
    protected lateinit var db: PaymasterDb
    protected lateinit var koin: Koin
    protected val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun startKoinOverInMemoryDb() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        db = Room.inMemoryDatabaseBuilder(context, PaymasterDb::class.java).allowMainThreadQueries().build()
        koin = initKoin { androidContext(context) }.koin
        koin.loadModules(listOf(module { single { db } }), allowOverride = true)
    }

    @After
    fun endScreensThenCloseDb() {
        try {
            endScreens(opened)
        } finally {
            stopKoin()
            db.close()
        }
    }

    /** Runs the main looper until [done] holds or five seconds have passed: Room loads on its own threads. */
    protected fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
