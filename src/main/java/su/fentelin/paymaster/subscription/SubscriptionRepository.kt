package su.fentelin.paymaster.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SimpleSQLiteQuery
import app.res.AppExecutors
import app.res.SettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.StringKey

/**
 * The user's subscription as the stores report it. The plan in force is the highest plan among
 * the store purchases; with none it is the free TRACK plan. The plan of the last purchase seen is
 * kept (CACHED_PLAN) for the next start until the stores answer again; a reset drops it.
 * SMS recognitions made so far count against the plan's limit; demo mode lifts every limit.
 */
class SubscriptionRepository(
    private val db: PaymasterDb,
    private val settings: SettingsStore,
    private val appExecutors: AppExecutors,
) {
    private val purchases = LinkedHashMap<String, SubscriptionState>()
    private val subscriptions = MutableLiveData<List<Subscription>>()
    private val options = MutableLiveData<SubscriberOptions>()

    init {
        publish()
        // Demo mode lifts the limits from when it starts: the options are read again as it starts or ends.
        db.invalidationTracker.addObserver(object : InvalidationTracker.Observer("demo_info") {
            override fun onInvalidated(tables: Set<String>) = publish()
        })
    }

    fun subscriberOptions(): LiveData<SubscriberOptions> = options

    /** The subscription in force, again each time the purchases change. */
    fun currentPlan(): Flow<SubscriptionState> = options.asFlow().map { it.subscriptionState }

    fun subscriptions(): LiveData<List<Subscription>> = subscriptions

    val subscriberOptionsSync: SubscriberOptions
        get() = SubscriberOptions(
            currentState(),
            mapOf(Functionality.SMS_RECOGNITION to (db.memberDao().countAllSmsTips() ?: 0)),
            isDemoMode(),
        )

    private fun isDemoMode(): Boolean =
        db.query(SimpleSQLiteQuery("SELECT isDemoMode FROM demo_info LIMIT 1")).use { it.moveToFirst() && it.getInt(0) != 0 }

    @Synchronized
    fun addPurchases(states: List<SubscriptionState>) {
        states.forEach { purchases[it.skuId] = it }
        currentState().takeIf { it.isPurchased }?.let { cachePlan(it.subscriptionTariff.subscriptionPlan) }
        publish()
    }

    @Synchronized
    fun clearPurchases() {
        purchases.clear()
        publish()
    }

    /**
     * No purchase exists at any store: back to the free plan.
     */
    @Synchronized
    fun resetSubscription() {
        purchases.clear()
        cachePlan(null)
        publish()
    }

    /**
     * A plan granted outside the stores; reset drops the purchases seen so far.
     */
    @Synchronized
    fun setPlan(subscriptionState: SubscriptionState, reset: Boolean) {
        if (reset) purchases.clear()
        purchases[subscriptionState.skuId] = subscriptionState
        cachePlan(subscriptionState.subscriptionTariff.subscriptionPlan)
        publish()
    }

    /**
     * The plans the store offers, with their prices.
     */
    fun listSubscriptions(subscription: List<Subscription>, isPurchased: Boolean) {
        subscriptions.postValue(subscription)
    }

    /**
     * The user takes the store's trial of the plan; the trial offer is not shown again.
     */
    fun startUseTrial(plan: SubscriptionPlan) {
        settings.setStringFlag(StringKey.ACTIVE_TRIAL_PLAN, plan.getTrialId())
        settings.setFlag(BooleanKey.SHOW_GOOGLE_TRIAL, false)
    }

    /**
     * The store in use has no trial.
     */
    fun stopTrial() {
        settings.setStringFlag(StringKey.ACTIVE_TRIAL_PLAN, null)
        settings.setFlag(BooleanKey.SHOW_GOOGLE_TRIAL, false)
    }

    @Synchronized
    private fun currentState(): SubscriptionState {
        val now = System.currentTimeMillis()
        val active = purchases.values.filter { it.isPurchased && (it.timeExpiration == 0L || it.timeExpiration > now) }
        active.maxByOrNull { it.subscriptionTariff.subscriptionPlan.ordinal }?.let { return it }
        val cached = settings.getStringFlag(StringKey.CACHED_PLAN)
            ?.let { name -> SubscriptionPlan.values().firstOrNull { it.name == name } }
        return if (cached != null && purchases.isEmpty()) {
            SubscriptionState.defaultForPlan(cached).copy(isPurchased = true)
        } else {
            SubscriptionState.DEFAULT
        }
    }

    private fun cachePlan(plan: SubscriptionPlan?) {
        settings.setStringFlag(StringKey.CACHED_PLAN, plan?.name)
    }

    private fun publish() {
        appExecutors.diskIO.execute { options.postValue(subscriberOptionsSync) }
    }
}
