package app.web

import app.dao.MemberDaoBase
import app.res.SettingsStore
import kotlinx.coroutines.runBlocking
import network.RequestExecutor
import su.fentelin.paymaster.api.paymaster.Purchase
import su.fentelin.paymaster.api.paymaster.UserSubscriptionData

/**
 * The user's data the server keeps: the store purchases, reported once each. A purchase is
 * marked sent (serverSendTime) only after the server took it.
 */
class SystemDataRepository(
    private val members: MemberDaoBase,
    private val requestExecutor: RequestExecutor,
    private val settings: SettingsStore,
) {

    fun updatePurchases(purchases: List<Purchase>) {
        members.insertPurchases(purchases)
        sync()
    }

    /**
     * Sends the purchases not reported yet; blocks until the server answers.
     */
    fun sync() {
        val unsent = members.listUnsyncedPurchases()
        val profile = members.getSelfProfile() ?: return
        if (unsent.isEmpty()) return
        val data = UserSubscriptionData(profile.id, settings.startUseAppDate.takeIf { it >= 0 }, null, unsent)
        runBlocking { requestExecutor.sendSubscriptionData(data) }
        val now = System.currentTimeMillis()
        unsent.forEach { it.setServerSendTime(now) }
        members.insertPurchases(unsent)
    }
}
