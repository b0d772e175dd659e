package app.subscription

import billing.RuStoreBillingService
import dispatchers.AppDispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.subscription.SubscriptionTariff
import java.util.concurrent.Callable

/**
 * The background re-check of the subscription: true only while a plan is paid for, that is the plan
 * in force was bought (demo mode lifts the limits but pays for nothing), or RuStore, asked here
 * and now, holds a paid purchase of a plan.
 */
class SubscriptionCheck(
    @Suppress("UNUSED_PARAMETER") database: PaymasterDb,
    private val subscriptions: SubscriptionRepository,
    private val ruStore: RuStoreBillingService,
    private val dispatchers: AppDispatchers,
) : Callable<Boolean> {

    override fun call(): Boolean {
        if (subscriptions.subscriberOptionsSync.subscriptionState.isPurchased) return true
        val purchases = runBlocking { runCatching { withContext(dispatchers.io) { ruStore.getPurchases() } } }
        return purchases.getOrDefault(emptyList())
            .any { it.purchaseState == PurchaseState.PAID && SubscriptionTariff.fromSku(it.productId) != null }
    }
}
