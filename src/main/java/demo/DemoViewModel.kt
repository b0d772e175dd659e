/*
 * Manages demo mode. startDemo loads demo data at most once per view model, only into a database
 * with no demo info and no transactions, and posts the outcome to resultData. checkDemoExpiry and
 * resetDemo run on background executors and clear the demo marker: the first only after more than
 * 24 hours, the second whenever demo mode is on. Both then insert a zero-balance wallet account
 * and card account, and post success to a fresh LiveData. observeDemoActive reports whether demo
 * mode is on and under 24 hours old.
 */
package demo

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.budget.viewmodel.CurrencyConverter
import app.categorychart.createLocalizedResources
import app.res.SettingsStore
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import di.NewTransactionModule
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Resource
import su.fentelin.paymaster.model.metadata.DemoInfo
import su.fentelin.paymaster.services.divider.TransactionDividerWorker
import app.resources2.StyleIds
import java.util.Date
import java.util.concurrent.TimeUnit

class DemoViewModel(
    private val db: PaymasterDb,
    private val systemDb: SystemDb,
    private val prefs: SettingsStore,
    private val currencyConverter: CurrencyConverter,
    private val newTransactionModule: NewTransactionModule,
    private val application: Application,
) {

    /**
     * Posted only by startDemo: true after demo data is loaded, false when it was skipped.
     */
    val resultData = MediatorLiveData<Resource<Boolean>>()

    /**
     * Set before the work is queued, and never reset. Any later call on the same instance returns
     * at once, even if the first load is still running.
     */
    private var demoStarted = false

    /**
     * The wallet and card accounts are inserted on every call, whether or not demo mode was
     * cleared.
     */
    private fun runDemoExpiryCheck(data: MediatorLiveData<Resource<Boolean>>) {
        db.runInTransaction {
            val demoInfo = db.demoInfoDao().getDemoInfo()

            if (demoInfo != null) {
                if (demoInfo.isDemoMode) {
                    // toHours truncates, so 24 h 59 min gives 24, which is not > 24. Clearing
                    // starts from 25 whole hours.
                    val delta = TimeUnit.MILLISECONDS.toHours(Date().time - demoInfo.starUseDemoMode)

                    if (delta > 24) {
                        clearDemoMode()
                    }
                }
            }

            val locale = prefs.locale
            val localizedResources = createLocalizedResources(application, locale)
            // Both accounts start at "0" in the preferred currency, with order indexes 0 and 10
            // 000 and localized titles.
            val cashAccount = Account(
                Icon2(IconImage.IC_WALLET, AppColor.BLUE),
                localizedResources.getString(StyleIds.walletAccount), "0", prefs.currencyCode, 0,
            )
            val visaAccount = Account(
                Icon2(IconImage.IC_BANK_CARD_1, AppColor.GREEN),
                localizedResources.getString(StyleIds.cardAccount), "0", prefs.currencyCode, 10_000,
            )
            db.accountDao().insert(cashAccount, systemDb)
            db.accountDao().insert(visaAccount, systemDb)
        }
        // Posted after the database block returns, and always as success.
        data.postValue(Resource.success(true))
    }

    /**
     * Each call returns a new LiveData, and only that call's background work posts to it.
     */
    fun checkDemoExpiry(): LiveData<Resource<Boolean>> {
        val data = MediatorLiveData<Resource<Boolean>>()

        newTransactionModule.executors.networkIO()
            .execute { runDemoExpiryCheck(data) }
        return data
    }

    /**
     * Replaces the row with DemoInfo(false, 0) rather than leaving it empty. Because getDemoInfo
     * is then non-null, startDemo refuses to load demo data again.
     */
    private fun clearDemoMode() {
        db.demoInfoDao().clear()
        db.demoInfoDao().insert(DemoInfo(false, 0))
    }

    /**
     * Unlike the expiry check, this clears demo mode regardless of how long ago it started.
     */
    private fun runDemoReset(data: MediatorLiveData<Resource<Boolean>>) {
        db.runInTransaction {
            val demoInfo = db.demoInfoDao().getDemoInfo()

            if (demoInfo != null) {
                if (demoInfo.isDemoMode) {
                    clearDemoMode()
                }
            }

            val locale = prefs.locale
            val localizedResources = createLocalizedResources(application, locale)
            val cashAccount = Account(
                Icon2(IconImage.IC_WALLET, AppColor.BLUE),
                localizedResources.getString(StyleIds.walletAccount), "0", prefs.currencyCode, 0,
            )
            val visaAccount = Account(
                Icon2(IconImage.IC_BANK_CARD_1, AppColor.GREEN),
                localizedResources.getString(StyleIds.cardAccount), "0", prefs.currencyCode, 10_000,
            )
            db.accountDao().insert(cashAccount, systemDb)
            db.accountDao().insert(visaAccount, systemDb)
        }
        data.postValue(Resource.success(true))
    }

    fun resetDemo(): LiveData<Resource<Boolean>> {
        val data = MediatorLiveData<Resource<Boolean>>()

        newTransactionModule.executors.diskIO()
            .execute { runDemoReset(data) }
        return data
    }

    fun startDemo(context: Context) {
        if (demoStarted) {
            return
        }
        demoStarted = true

        newTransactionModule.executors.diskIO().execute {
            val demoInfo = db.demoInfoDao().getDemoInfo()
            val size = db.transactionDao().count()

            // Демо-данные создаются только для базы без демо-режима и без транзакций.
            if (demoInfo != null || size != 0) {
                resultData.postValue(Resource.success(false))
            } else {
                db.demoInfoDao().clear()
                DemoDataLoader(
                    context, db, systemDb, prefs, newTransactionModule, currencyConverter
                ).run()
                // Scheduled only after the demo data has been written.
                TransactionDividerWorker.schedule(context)
                resultData.postValue(Resource.success(true))
            }
        }
    }

    /**
     * Uses < 24 on truncated hours, so demo mode counts as active up to 23 h 59 min. The expiry
     * check clears it only from 25 whole hours.
     */
    private fun isDemoActive(demoInfo: DemoInfo?): Boolean =
        demoInfo != null && demoInfo.isDemoMode &&
            TimeUnit.MILLISECONDS.toHours(Date().time - demoInfo.starUseDemoMode) < 24

    /**
     * Recomputed each time the stored demo info emits a new value.
     */
    fun observeDemoActive(): LiveData<Boolean> =
        db.demoInfoDao().loadDemoInfo().map { isDemoActive(it) }
}
