/*
 * Checks that booking a split from its screen copies the receipt photo into the app's images
 * directory. The test seeds one account and confirms, through a view model from Koin, that a 1000
 * amount on it can be split. It then opens SplitTransactionActivity with the amount, account and
 * photo Uri as extras and saves one part for the whole amount. Finally it polls filesDir/images
 * until a single file holds the photo's bytes.
 */
package su.fentelin.paymaster.ui.newtransaction

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.form.BaseTransactionViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import java.io.File
import java.util.concurrent.Executors
import su.fentelin.paymaster.await

/** The receipt photo a split transaction carries is stored with the split once its parts add up. */
@RunWith(RobolectricTestRunner::class)
class SplitPhotoTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: PaymasterDb

    @Before
    fun start() {
        // The synchronous executor runs queued work at once on the enqueuing thread, so work
        // started by the save needs no extra pumping.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        db = GlobalContext.get().get()
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    @Test
    fun thePhotoOfASplitIsStoredWhenItsPartsAddUp() {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "1000", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        // The insert runs on a one-off worker thread, and get() blocks until it is done.
        Executors.newSingleThreadExecutor().submit { db.transactionDao().insert(listOf(cash)) }.get()
        // The camera's or gallery's result: a picture file.
        val photo = File(app.cacheDir, "receipt.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // Koin builds the view model with the parameters "cash", null, false and null. The view
        // model then loads on its own, hence the wait that follows.
        val whole = GlobalContext.get().get<BaseTransactionViewModel> { parametersOf("cash", null, false, null) }
        await { !whole.isLoading.get() }
        whole.onAmountChanged("1000")
        // A non-null split() shows that 1000 on cash can be split.
        assertNotNull(whole.split())

        // The extras the split screen reads: the amount as a string, the account id under
        // ARG_ACCOUNT_ID and the photo's Uri under "image".
        val intent = Intent(app, SplitTransactionActivity::class.java)
            .putExtra("amount", "1000")
            .putExtra(NewTransactionActivity.ARG_ACCOUNT_ID, "cash")
            .putExtra("image", Uri.fromFile(photo))
        val screen = Robolectric.buildActivity(SplitTransactionActivity::class.java, intent).setup()
        val split = screen.get()
        await { !split.viewModel.isLoading.get() }
        // One part: the whole amount, so the split is booked.
        split.binding.saveButton.performClick()
        ShadowLooper.idleMainLooper()

        // listFiles() returns null until the directory exists, hence the null-safe check.
        val images = File(app.filesDir, "images")
        await { images.listFiles()?.isNotEmpty() == true }
        // The single stored file holds the same four bytes, so the photo was copied unchanged.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), images.listFiles()!!.single().readBytes())
        screen.pause().stop().destroy()
    }
}
