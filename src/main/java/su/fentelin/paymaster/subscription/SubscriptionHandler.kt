/*
 * Runs subscription purchases through two stores, Google Play Billing and RuStore, and turns each
 * store's products and purchases into Subscription and SubscriptionState values held by
 * subscriptionRepository. The init block picks which stores are offered, starts the Play
 * connection and loads RuStore products and then purchases. Play callbacks
 * (onBillingSetupFinished, onPurchasesUpdated) feed handlePurchase and purchasesUpdated. RuStore
 * results come through coroutines on the main-dispatcher scope with the store calls moved to the
 * io dispatcher. Both sides share the per-store "purchases are empty" flags and the
 * subscriptionHoc flag, which decide together when the stored subscription is reset. UI-facing
 * results go out through the state, stores and events flows.
 */
package su.fentelin.paymaster.subscription

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.category.CurrencyRepository
import app.category.PackageChecker
import app.res.SettingsStore
import app.resources2.StyleIds
import app.web.SystemDataRepository
import billing.RuStoreBillingService
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import currency.CurrencyFormatter
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.rustore.sdk.billingclient.model.product.Product
import ru.rustore.sdk.billingclient.model.product.ProductType
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
import ru.rustore.sdk.billingclient.model.purchase.Purchase as RuStorePurchase
import rustore.RuStoreChecker
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.prefs.BooleanKey
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min

/**
 * Facilitates the in-app billing operations of Google Play Billing and RuStore and keeps track of subscription data
 * in {@link subscriptionRepository}. Also takes care of connecting to the Play Billing service, as well as retrying
 * that connection on failure.
 * */
class SubscriptionHandler(
    private val subscriptionRepository: SubscriptionRepository,
    private val systemDataRepository: SystemDataRepository,
    private val dispatcherProvider: AppDispatchers,
    private val prefs: SettingsStore,
    private val context: Context,
) : PurchasesUpdatedListener, BillingClientStateListener, KoinComponent {

    /**
     * Reconnect delays start at 1 second, double after each failed attempt and are capped at 15
     * minutes (900,000 ms).
     */
    companion object {
        private const val DEFAULT_RECONNECT_TIMEOUT_MS = 1000L
        private const val MAX_RECONNECT_TIMEOUT_MS = 15 * 60 * 1000L

        /**
         * Shared by every instance and bound to the main looper, so reconnect attempts are always
         * posted to the main thread.
         */
        private val handler = Handler(Looper.getMainLooper())
    }

    /**
     * Minimum gap, 300,000 ms, between two purchase refreshes from either store, used by
     * refreshPurchases and refreshRuStorePurchases.
     */
    private val refreshPurchasesTimeout = TimeUnit.MINUTES.toMillis(5)

    /**
     * Holds the delay for the next reconnect attempt; onBillingSetupFinished puts it back to the
     * default after a successful setup.
     */
    private val reconnectTimeout = AtomicLong(DEFAULT_RECONNECT_TIMEOUT_MS)
    /**
     * Set when a Play purchase query starts or a purchase update arrives, and set to 0 when the
     * query fails so the next refreshPurchases is not held back.
     */
    private val lastPurchasesUpdatedTime = AtomicLong(0L)
    private val scope = CoroutineScope(dispatcherProvider.main)

    private val _state = MutableStateFlow(BillingState())
    val state = _state.asStateFlow()

    /**
     * Pending one-off events for the UI, kept as a list until eventHandled removes them by
     * uniqueId; exposed read-only as a shared flow.
     */
    private val _events = MutableStateFlow<List<BillingEvent>>(emptyList())
    val events = _events.asSharedFlow()

    /**
     * BillingClient for interacting with Google Play Billing
     */
    private val billingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this)
        .build()

    /**
     * Play product details keyed by productId; initiateGooglePurchaseFlow can only start a
     * purchase for a sku found here.
     */
    private val productDetails: ConcurrentHashMap<String, ProductDetails> = ConcurrentHashMap()
    /**
     * Play purchases keyed by product id; a purchase covering several products is stored under
     * each of its ids.
     */
    private val purchases: ConcurrentHashMap<String, Purchase> = ConcurrentHashMap()
    /**
     * Set by subscriptionHoc when the companion provider grants the plan; while true, an empty
     * Play purchase query does not reset the subscription.
     */
    private var subscriptionHoc = false

    /**
     * Starts with Google only; init, queryProductsDetails and checkRuStoreConnection add or swap
     * RuStore depending on install state, currency and Play services.
     */
    private val _stores = MutableStateFlow(setOf(Store.GOOGLE))
    val stores = _stores.asStateFlow()

    /**
     * Starts as true so the first RuStore request runs directly; checkRuStoreConnection updates it
     * on every check.
     */
    private val isRuStoreInstalled = AtomicBoolean(true)
    /**
     * True from a successful launchBillingFlow until onPurchasesUpdated, so refreshPurchases does
     * not query while a Play purchase is on screen.
     */
    private val isPurchasing = AtomicBoolean(false)
    /**
     * Each store records whether its latest purchase load was empty; the subscription is reset
     * only when the other store's flag is also set.
     */
    private val googlePurchasesIsEmpty = AtomicBoolean(false)
    private val rustorePurchasesIsEmpty = AtomicBoolean(false)

    /**
     * Passed through CurrencyRepository.decode with a fixed second argument before use as the key
     * in verifyValidSignature; the stored text is never used directly.
     */
    private val licenseKeyData = "PSgwLygZNSswFwoIBQoaM1wFQCJ1MMR7OEX6YpKnSGS+THvgDgQcRaEqKWVTQqLFLMY4InNsMg4iRUWkUZyHRggRKT4wXN4PUlTvPfLPWVfTXB4HXerYSSrTBfHkY5A7HyP9ADPEGbGQQuGGCWe7GMEOFQ3tFTBtXUQcOo82Gw3oKBxFCqxLPOZEEUEoOu5uZzvPBJuqEdxbVIaVLzE7AHmRNnlaPfcbY5pKW2UjDGISWrDtPIcFFMxfBxItDxQOMJPHKnxHXdCOBhdeDEH/VH6GVzUuPAmWNbsxJlHKTi78Gh9SXRebDKkTWfA5DPTTHPoEEmaPBOeGCArLCsCIRoS+AWpBHlMZV4YPXtF5TDJ/PbXpNLdTPXkhOWvnWMTTMKc2YA4uSqMXC5NBPSSRPnZRQOIGGmJEFIBRZxnzSLuRPu0cMBe1WPG7DTCFFaIJHITIOFPaKUZ0MdKfAfQfX1U0LaHcIKHvZMLfPOtxGVBqMwt1LadACk2OPbXrOIwrNqY2OZUxYSB="
    private val ruStoreBillingClient: RuStoreBillingService by inject()
    /**
     * RuStore products keyed by productId; toSubscriptionState returns null for any purchase whose
     * product is missing, so products must be loaded before purchases.
     */
    private val ruStoreProductDetails = ConcurrentHashMap<String, Product>()
    private val ruStorePurchases = ConcurrentHashMap<String, RuStorePurchase>()
    /**
     * Time of the last RuStore refresh start, used for throttling; a failed purchase load sets it
     * to 0 so the next refresh runs at once.
     */
    private val lastRuStorePurchasesUpdatedTime = AtomicLong(0L)

    init {
        // RuStore replaces Google Play when it is installed or prices are in RUB or BYN.
        if (RuStoreChecker.EntityRelocator.isInstalled(context) || prefs.currencyCode == "RUB" || prefs.currencyCode == "BYN") {
            // Adds RuStore and drops Google in one update, so the set holds only RuStore here.
            _stores.update { (it + Store.RUSTORE) - Store.GOOGLE }
            // The trial is stopped whenever Google is taken out of the offered stores.
            subscriptionRepository.stopTrial()
        }

        // Cached purchases are cleared at startup so stale state is not shown before the stores
        // answer.
        subscriptionRepository.clearPurchases()

        val availability = GoogleApiAvailability.getInstance()
        if (availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            // The outcome comes back in onBillingSetupFinished, which loads products and purchases
            // or schedules a retry.
            billingClient.startConnection(this)
        } else {
            // Without Play services only RuStore is offered, even if RuStore is not installed.
            _stores.update { (it - Store.GOOGLE) + Store.RUSTORE }
        }

        // Runs only if RuStore is installed; products load first, then loadRuStorePurchases as the
        // success callback, with load errors ignored.
        checkRuStoreConnection {
            loadRuStoreProducts(::loadRuStorePurchases, { })
        }

        hockInit()
    }

    /**
     * Does nothing while Google is offered; otherwise shows the "not available" message when
     * RuStore is missing, or forces a non-quiet purchase refresh.
     */
    fun checkRustoreIfNeeded() {
        if (stores.value.contains(Store.GOOGLE)) return
        val ruStoreInstalled = RuStoreChecker.EntityRelocator.isInstalled(context)
        if (!ruStoreInstalled) {
            _events.update { it + BillingEvent.RuStoreNotAvailableMessage }
            return
        }
        refreshRuStorePurchases(false)
    }

    /**
     * Starts a new purchase with no subscription to replace.
     */
    fun initiatePurchaseFlow(
        tariff: SubscriptionTariff,
        store: Store,
        activity: Activity
    ) {
        initiatePurchaseFlow(tariff, null, store, activity)
    }

    /**
     * Hands off to the given store; oldTariff, when set, names the subscription being replaced.
     */
    fun initiatePurchaseFlow(
        tariff: SubscriptionTariff,
        oldTariff: SubscriptionTariff?,
        store: Store,
        activity: Activity
    ) {
        Logger.debug("initiatePurchaseFlow: $store")

        when (store) {
            Store.GOOGLE -> initiateGooglePurchaseFlow(tariff, oldTariff, activity)
            Store.RUSTORE -> initiateRuStorePurchaseFlow(tariff, oldTariff)
        }
    }

    private fun initiateGooglePurchaseFlow(
        tariff: SubscriptionTariff,
        oldTariff: SubscriptionTariff?,
        activity: Activity,
    ) {
        // While this flag is set no billing flow starts; the trial for the tariff's plan begins
        // when the dialog is confirmed or dismissed.
        if (prefs.getFlag(BooleanKey.SHOW_GOOGLE_TRIAL)) {
            AlertDialog.Builder(activity).setMessage(StyleIds.googleTrialMessage)
                .setOnDismissListener { subscriptionRepository.startUseTrial(tariff.subscriptionPlan) }
                .setPositiveButton("OK") { _, _ ->
                    subscriptionRepository.startUseTrial(tariff.subscriptionPlan)
                }.create().show()
            return
        }

        val newSkuId = tariff.sku
        val oldSkuId = oldTariff?.sku

        // Nothing happens if details for the new sku are not loaded yet or the replaced sku has no
        // cached purchase.
        val productDetails = productDetails[newSkuId] ?: return
        val oldPurchase = oldSkuId?.let { purchases[oldSkuId] }
        if (oldSkuId != null && oldPurchase == null) return

        // Always uses the token of the first subscription offer; a product without offers cannot
        // be bought.
        val productToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken ?: return

        val flowParamsBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf<BillingFlowParams.ProductDetailsParams>(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(productToken)
                        .build()
                )
            )

        // Replacement parameters are added only when the old purchase does not already cover the
        // new sku; otherwise a plain purchase flow starts.
        if (oldSkuId != null && oldPurchase != null) {
            val skus = oldPurchase.products
            if (skus != null && !skus.contains(newSkuId)) {
                val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchase.purchaseToken)
                    .setSubscriptionReplacementMode(2)
                    .build()
                flowParamsBuilder.setSubscriptionUpdateParams(updateParams)
            }
        }

        val flowParams = flowParamsBuilder.build()

        // The purchase outcome arrives later through onPurchasesUpdated; this response only tells
        // whether the billing screen opened.
        val response = billingClient.launchBillingFlow(activity, flowParams)

        if (response.responseCode == BillingClient.BillingResponseCode.OK) {
            isPurchasing.set(true)
        } else {
            Logger.report("Billing failed: ${response.debugMessage}")
        }
    }

    /**
     * RuStore has no offer tokens or replacement parameters; the old tariff is only checked to
     * exist before the new plan is bought.
     */
    private fun initiateRuStorePurchaseFlow(newTariff: SubscriptionTariff, oldTariff: SubscriptionTariff?) {
        executeRuStoreServiceRequest {
            // With no products loaded, this call only starts loading products and then purchases
            // and shows errors; the user has to start the purchase again.
            if (ruStoreProductDetails.isEmpty()) {
                loadRuStoreProducts(::loadRuStorePurchases, ::setErrorStateOnFailure)
                return@executeRuStoreServiceRequest
            }

            // A monthly tariff maps to ruSkuIdMonth and any other period to ruSkuIdYear; the old
            // plan is mapped the same way.
            val plan = newTariff.period.let { if (it == Period.MONTH) newTariff.subscriptionPlan.ruSkuIdMonth else newTariff.subscriptionPlan.ruSkuIdYear }
            val oldPlan = oldTariff?.period?.let { if (it == Period.MONTH) oldTariff.subscriptionPlan.ruSkuIdMonth else oldTariff.subscriptionPlan.ruSkuIdYear }

            val productDetails = ruStoreProductDetails[plan] ?: return@executeRuStoreServiceRequest
            // "-" is used as the lookup key when there is no old plan, because ConcurrentHashMap
            // rejects null keys.
            val oldPurchase = ruStorePurchases[oldPlan ?: "-"]
            if (oldPlan != null && oldPurchase == null) return@executeRuStoreServiceRequest

            scope.launch {
                val paymentResult = withContext(dispatcherProvider.io) {
                    ruStoreBillingClient.purchaseProduct(plan)
                }
                // Runs back on the main-dispatcher scope after the io call returns.
                handleRustorePaymentResult(paymentResult, productDetails)
            }
        }
    }

    /**
     * Queries the details of all Google Play subscription products and passes them to subscriptionRepository.
     */
    private fun queryProductsDetails() {
        // Joins each plan's yearly and monthly sku lists into one list and drops blank ids, so
        // every non-blank Play sku is queried as a subscription.
        val allSkuList = SubscriptionPlan.entries.map { it.skuIdYear + it.skuIdMonth }
            .reduce { acc, ss -> acc + ss }
            .filter { it.isNotBlank() }
            .map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }

        val productParams = QueryProductDetailsParams.newBuilder()
            .setProductList(allSkuList)
            .build()

        scope.launch {
            val result = withContext(dispatcherProvider.io) { billingClient.queryProductDetails(productParams) }
            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val list = result.productDetailsList ?: emptyList()
                // The cache is replaced as a whole so products no longer returned do not remain.
                productDetails.clear()
                productDetails.putAll(list.associateBy { it.productId })
                val subscriptions = list.mapNotNull { it.toSubscription() }

                val subscription = subscriptions.firstOrNull()
                // Only the first mapped subscription's currency is checked; a RUB or BYN price
                // switches the offered store to RuStore and stops the trial.
                if (subscription?.code == "RUB" || subscription?.code == "BYN") {
                    _stores.update { (it + Store.RUSTORE) - Store.GOOGLE }
                    subscriptionRepository.stopTrial()
                }
                subscriptionRepository.listSubscriptions(
                    subscription = subscriptions,
                    isPurchased = true
                )
            } else {
                Logger.report("Got an error response trying to query sku details: ${result.billingResult.debugMessage}")
            }
        }
    }

    /**
     * quiet only controls the RuStoreNotAvailable event; the installed flag is updated either way.
     * function runs only when RuStore is installed.
     */
    private fun checkRuStoreConnection(quiet: Boolean = true, function: () -> Unit) {
        val installed = RuStoreChecker.EntityRelocator.isInstalled(context)
        if (!installed) {
            isRuStoreInstalled.set(false)
            if (!quiet) _events.update { it + BillingEvent.RuStoreNotAvailable }
            return
        } else {
            isRuStoreInstalled.set(true)
            _stores.update { it + Store.RUSTORE }
            function()
        }
    }

    /**
     * Runs the request at once when RuStore was last seen installed; otherwise re-checks loudly,
     * so the user is told when it is still missing.
     */
    private fun executeRuStoreServiceRequest(function: () -> Unit) {
        Logger.debug("executeRuStoreServiceRequest: isRuStoreConnected = $isRuStoreInstalled")

        if (isRuStoreInstalled.get()) {
            function()
            return
        }

        checkRuStoreConnection(quiet = false, function)
    }

    /**
     * Builds acknowledge parameters for the token and returns the BillingResult held in result
     * when the method returns.
     */
    private fun acknowledge(purchaseToken: String): BillingResult {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

        var result = BillingResult()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result = it }
        return result
    }

    /**
     * Posts the attempt with the current delay and then doubles it for next time, e.g. 1000, 2000,
     * 4000 ms and so on, until the 900,000 ms cap.
     */
    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        handler.postDelayed({ billingClient.startConnection(this) }, reconnectTimeout.get())
        reconnectTimeout.set(min(reconnectTimeout.get() * 2, MAX_RECONNECT_TIMEOUT_MS))
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     *
     * Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     *
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        // Any IOException during verification counts as an invalid signature.
        return try {
            Security.verifyPurchase(
                base64Key = CurrencyRepository.decode(licenseKeyData, "paymaster"),
                signedData = signedData,
                signature = signature,
            )
        } catch (e: IOException) {
            Logger.error("Got an exception trying to validate a purchase", e)
            false
        }
    }

    /**
     * Failures while checking the package or reading its provider are reported and do not stop
     * initialization.
     */
    private fun hockInit() {
        try {
            if (PackageChecker.isInstalled(context = context, packageName = "su.fentelin.paymasterst")) {
                subscriptionHoc(context)
            }
        } catch (e: Exception) {
            Logger.report("Hock init error", e)
        }
    }

    /**
     * Products and purchases are only queried after a successful setup; any other response
     * schedules a backoff retry.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            reconnectTimeout.set(DEFAULT_RECONNECT_TIMEOUT_MS)
            scope.launch {
                queryProductsDetails()
                queryPurchases()
            }
        } else {
            retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    /**
     * A dropped connection uses the same backoff, so repeated drops lengthen the wait up to the
     * cap.
     */
    override fun onBillingServiceDisconnected() {
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: List<Purchase>?,
    ) {
        // Clears the in-progress flag for any response code, including cancelled or failed
        // purchases.
        isPurchasing.set(false)
        lastPurchasesUpdatedTime.set(System.currentTimeMillis())
        purchases?.forEach { purchase ->
            purchase.products.forEach { skuId ->
                this.purchases[skuId] = purchase
            }
        }
        // Each purchase is cached by product id before handling, so a purchase with a bad
        // signature is still in the cache.
        purchasesUpdated(result.responseCode, purchases)
        // The UI is asked to refresh after every update, whatever the response code.
        _events.update { it + BillingEvent.UpdateUI }
    }

    /**
     * queried is true when called from queryPurchases; only an OK response does anything.
     */
    private fun purchasesUpdated(responseCode: Int, purchases: List<Purchase>?, queried: Boolean = false) {
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases == null) return
                purchases.forEach { purchase ->
                    handlePurchase(purchase)
                }
                googlePurchasesIsEmpty.set(purchases.isEmpty())
                // After a query, the subscription is reset only if no Play purchase is cached, the
                // companion grant is not active and RuStore also reported none.
                if (queried && this.purchases.isEmpty() && !subscriptionHoc && rustorePurchasesIsEmpty.get()) {
                    subscriptionRepository.resetSubscription()
                }
                // Queried purchases end here; only newly made purchases are reported to the server
                // and trigger the rate dialog.
                if (queried) return
                // Purchases without an order id are skipped; each remaining one gives one record
                // per product it contains.
                purchases
                    .filter { purchase -> !purchase.orderId.isNullOrBlank() }
                    .flatMap { purchase ->
                        purchase.products.map { purchaseId ->
                            su.fentelin.paymaster.api.paymaster.Purchase(
                                purchase.orderId!!,
                                purchaseId,
                                purchase.purchaseTime,
                                purchase.isAutoRenewing,
                                0L
                            )
                        }
                    }
                    .let {
                        try {
                            systemDataRepository.updatePurchases(it)
                        } catch (e: Exception) {
                            Logger.error("Google purchases update error.", e)
                        }
                    }

                // Emitted even when the purchase list is empty.
                _events.update { it + BillingEvent.ShowRateDialog }
            }

            else -> {
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        val purchaseJson: String = purchase.originalJson
        val signature: String = purchase.signature
        if (verifyValidSignature(purchaseJson, signature)) {
            // An unacknowledged purchase is acknowledged before it is added to the repository and
            // cache; acknowledge errors are logged and the purchase is still added.
            if (!purchase.isAcknowledged) {
                scope.launch {
                    acknowledgePurchase(purchase)
                    subscriptionRepository.addPurchases(purchase.subscriptionsStates())
                    purchase.products.forEach { skuId ->
                        purchases[skuId] = purchase
                    }
                }
                return
            }
        } else {
            Logger.warn("Got a purchase: $purchase; but signature is bad. Skipping...")
            return
        }
        // A valid purchase that is already acknowledged is cached and added to the repository
        // without a new acknowledgement.
        purchase.products.forEach { skuId ->
            purchases[skuId] = purchase
            subscriptionRepository.addPurchases(purchase.subscriptionsStates())
        }
    }

    private suspend fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseResponseResult = withContext(dispatcherProvider.io) {
            acknowledge(purchase.purchaseToken)
        }
        if (acknowledgePurchaseResponseResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger.error("Error acknowledging purchase: ${acknowledgePurchaseResponseResult.debugMessage}")
        }
    }

    /**
     * Every product the service returns is cached for later purchase lookups, even when it maps to
     * no Subscription; onSuccess runs only after the list reaches the repository.
     */
    private fun loadRuStoreProducts(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        Logger.debug("loadRuStoreProducts")
        scope.launch {
            // Builds the list of all non-blank RuStore sku ids, yearly and monthly, for every
            // plan.
            val allSkuList = SubscriptionPlan.entries.map { listOf(it.ruSkuIdYear, it.ruSkuIdMonth) }
                .reduce { acc, ss -> acc + ss }
                .filter { it.isNotBlank() }
            runCatching {
                withContext(dispatcherProvider.io) {
                    ruStoreBillingClient.getProducts(allSkuList).mapNotNull { product ->
                        ruStoreProductDetails[product.productId] = product
                        product.toSubscription()
                    }
                }
            }.onSuccess {
                subscriptionRepository.listSubscriptions(
                    subscription = it,
                    isPurchased = true
                )
                onSuccess()
            }.onFailure { exception ->
                Logger.report("Load RuStore products error.", exception)
                onError(exception)
            }
        }
    }

    /**
     * Purchases whose product is not cached or whose sku has no tariff are left out of both the
     * cache and the repository.
     */
    internal fun loadRuStorePurchases() {
        scope.launch {
            runCatching {
                withContext(dispatcherProvider.io) {
                    ruStoreBillingClient.getPurchases()
                }
            }.onSuccess {
                Logger.debug("confirmed purchases: ${it.size}")
                val rustorePurchases = it.mapNotNull { purchase ->
                    purchase.toSubscriptionState()?.also { _ ->
                        ruStorePurchases[purchase.productId] = purchase
                    }
                }
                Logger.debug("purchases: $rustorePurchases")
                // The subscription is reset only when both stores reported no purchases; a
                // non-empty list is added to the repository.
                rustorePurchasesIsEmpty.set(rustorePurchases.isEmpty())
                if (rustorePurchases.isEmpty() && googlePurchasesIsEmpty.get()) {
                    subscriptionRepository.resetSubscription()
                }
                if (rustorePurchases.isEmpty()) return@onSuccess
                subscriptionRepository.addPurchases(rustorePurchases)
            }.onFailure { exception ->
                Logger.error("Load RuStore purchases error.", exception)
                // Clearing the timestamp lets the next refreshRuStorePurchases retry without
                // waiting 5 minutes.
                lastRuStorePurchasesUpdatedTime.set(0L)
            }
        }
    }

    private fun queryPurchases() {
        // Set before the asynchronous query so refreshPurchases calls made while it runs are
        // throttled.
        lastPurchasesUpdatedTime.set(System.currentTimeMillis())
        // Query for existing subscription products that have been purchased.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchaseList ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                // A failed query clears the timestamp so the next refreshPurchases can try again
                // at once.
                lastPurchasesUpdatedTime.set(0)
                Logger.report("Billing client was null or result code (${billingResult.responseCode}) was bad - quitting")
            } else
                purchasesUpdated(BillingClient.BillingResponseCode.OK, purchaseList, true)
        }
    }

    private fun subscriptionHoc(context: Context) {
        // Reads grant rows from a content provider of a companion package; a null cursor means
        // nothing is granted.
        val uri = Uri.parse("content://su.fentelin.paymasterst/subs_hoc")
        context.contentResolver.query(uri, null, null, null, null)
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    try {
                        // A missing column makes getColumnIndex return -1 and getInt throw; that
                        // error is caught for the row and the loop goes on.
                        if (cursor.getInt(cursor.getColumnIndex("sub_hoc")) == 1) {
                            // Grants the yearly SAVE_UP tariff with the first yearly sku,
                            // auto-renew on and expiration 0, replacing the stored plan.
                            SubscriptionPlan.SAVE_UP.run {
                                subscriptionRepository.setPlan(
                                    subscriptionState = SubscriptionState(
                                        subscriptionTariff = SubscriptionTariff(this, Period.YEAR),
                                        skuId = skuIdYear.first(),
                                        autoRenew = true,
                                        timeExpiration = 0,
                                        purchaseTime = null,
                                    ),
                                    reset = true
                                )
                            }
                            subscriptionHoc = true
                        }
                    } catch (e: Exception) {
                        Logger.report("Subscription Hoc error.", e)
                    }
                }
            }
    }

    private fun Purchase.subscriptionsStates(): List<SubscriptionState> {
        return products.map {
            // Products with no matching tariff are dropped; the expiry comes from the purchase
            // JSON and is 0 when the field is missing.
            SubscriptionTariff.fromSku(it)?.let { tariff ->
                SubscriptionState(
                    subscriptionTariff = tariff,
                    skuId = it,
                    autoRenew = isAutoRenewing,
                    timeExpiration = JSONObject(originalJson).optLong("expiryTimeMillis"),
                    purchaseTime = purchaseTime,
                    isPurchased = purchaseState == 1,
                )
            }
        }.filterNotNull()
    }

    /**
     * Returns null until the matching product is cached, so purchases must be loaded after
     * products.
     */
    private fun RuStorePurchase.toSubscriptionState(): SubscriptionState? {
        val storeProduct = ruStoreProductDetails[productId] ?: return null
        val tariff = SubscriptionTariff.fromSku(productId) ?: return null
        val purchaseTime = purchaseTime?.time ?: 0L
        // Estimates the period with 366-day years and 31-day months; e.g. a one-month period gives
        // 31 days = 2,678,400,000 ms added to the purchase time. No period gives an interval of 0.
        val renewInterval = storeProduct.subscription?.subscriptionPeriod?.run {
            val years = TimeUnit.DAYS.toMillis(years * 366L)
            val months = TimeUnit.DAYS.toMillis(months * 31L)
            val days = TimeUnit.DAYS.toMillis(days.toLong())
            return@run years + months + days
        } ?: 0L
        return SubscriptionState(
            subscriptionTariff = tariff,
            skuId = productId,
            autoRenew = storeProduct.productType == ProductType.SUBSCRIPTION,
            timeExpiration = purchaseTime + renewInterval,
            purchaseTime = purchaseTime,
        )
    }

    /**
     * Picks the first pricing phase of the first offer with a positive price, which skips free
     * phases; the currency comes from the first phase. Returns null if either is missing.
     */
    private fun ProductDetails.toSubscription(): Subscription? {
        val productPrice = subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros > 0L }
            ?.priceAmountMicros ?: return null

        val currencyCode = subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull()
            ?.priceCurrencyCode ?: return null

        // Micros to currency units: 1,990,000 micros becomes 1.99.
        val price = (productPrice.toFloat() / 1000000)

        val formattedPrice = CurrencyFormatter.format(BigDecimal(price.toDouble()), currencyCode)

        // The yearly price divided by 12, kept to 5 decimals with HALF_UP; 1.99 gives about
        // 0.16583.
        val pricePerMonth = BigDecimal(price.toDouble()).divide(
            BigDecimal.valueOf(12),
            5,
            RoundingMode.HALF_UP
        )

        val formattedMonthPrice = CurrencyFormatter.format(pricePerMonth, currencyCode)

        // The product id is matched against SAVE_UP's sku lists first, then MANAGE's; monthly
        // products show their own price as the month price and unknown ids give null.
        SubscriptionPlan.SAVE_UP.run {
            return when (productId) {
                in skuIdMonth -> Subscription(this, Period.MONTH, formattedPrice, currencyCode, formattedPrice, productId)
                in skuIdYear -> Subscription(this, Period.YEAR, formattedPrice, currencyCode, formattedMonthPrice, productId)
                else -> {
                    SubscriptionPlan.MANAGE.run {
                        when (productId) {
                            in skuIdMonth -> Subscription(this, Period.MONTH, formattedPrice, currencyCode, formattedPrice, productId)
                            in skuIdYear -> Subscription(this, Period.YEAR, formattedPrice, currencyCode, formattedMonthPrice, productId)
                            else -> null
                        }
                    }
                }
            }
        }
    }

    private fun Product.toSubscription(): Subscription? {
        // A missing currency defaults to RUB and a missing price to 0.
        val currencyCode = currency ?: "RUB"
        val price = price ?: 0

        // The price is read as hundredths, so 29900 becomes 299.00 and the month price 299/12 =
        // 24.91667.
        val formattedPrice = CurrencyFormatter.format(BigDecimal((price / 100.0f).toDouble()), currencyCode)

        val pricePerMonth = BigDecimal((price / 100.0f).toDouble()).divide(
            BigDecimal.valueOf(12),
            5,
            RoundingMode.HALF_UP
        )

        val formattedMonthPrice = CurrencyFormatter.format(pricePerMonth, currencyCode)

        Logger.debug("productStatus: $productStatus")

        // RuStore ids are matched exactly against each plan's single month and year sku, SAVE_UP
        // first, then MANAGE.
        SubscriptionPlan.SAVE_UP.run {
            return when (productId) {
                ruSkuIdMonth -> Subscription(this, Period.MONTH, formattedPrice, currencyCode, formattedPrice, productId)
                ruSkuIdYear -> Subscription(this, Period.YEAR, formattedPrice, currencyCode, formattedMonthPrice, productId)
                else -> {
                    SubscriptionPlan.MANAGE.run {
                        when (productId) {
                            ruSkuIdMonth -> Subscription(this, Period.MONTH, formattedPrice, currencyCode, formattedPrice, productId)
                            ruSkuIdYear -> Subscription(this, Period.YEAR, formattedPrice, currencyCode, formattedMonthPrice, productId)
                            else -> null
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes every pending event with this uniqueId; other events are kept.
     */
    fun eventHandled(uniqueId: String) {
        _events.update { events -> events.filter { it.uniqueId != uniqueId } }
    }

    /**
     * Queries Play only when no purchase flow is open, more than 5 minutes have passed since the
     * last update or query, and the client is ready.
     */
    fun refreshPurchases() {
        val longEnough = System.currentTimeMillis() - lastPurchasesUpdatedTime.get() > refreshPurchasesTimeout

        if (!isPurchasing.get() && longEnough) {
            if (billingClient.isReady) {
                scope.launch { queryPurchases() }
            }
        }
    }

    /**
     * Runs when 5 minutes have passed or no RuStore purchases are cached. The timestamp is set
     * before loading, so calls made during a load are skipped.
     */
    fun refreshRuStorePurchases(quiet: Boolean) {
        if (System.currentTimeMillis() - lastRuStorePurchasesUpdatedTime.get() > refreshPurchasesTimeout || ruStorePurchases.isEmpty()) {
            lastRuStorePurchasesUpdatedTime.set(System.currentTimeMillis())
            checkRuStoreConnection {
                // Products are loaded first when missing, since purchase mapping needs them; quiet
                // hides only product load errors.
                if (ruStoreProductDetails.isEmpty()) {
                    loadRuStoreProducts(::loadRuStorePurchases) { throwable ->
                        if (!quiet) setErrorStateOnFailure(throwable)
                    }
                } else {
                    loadRuStorePurchases()
                }
            }
        }
    }

    /**
     * Shows the error and ends any loading state.
     */
    private fun setErrorStateOnFailure(throwable: Throwable) {
        _events.update { it + BillingEvent.ShowError(throwable) }
        _state.value = _state.value.copy(isLoading = false)
    }

    /**
     * Only called for non-subscription products; a successful confirmation reloads RuStore
     * purchases.
     */
    private fun confirmPurchase(purchaseId: String) {
        scope.launch {
            _state.value = _state.value.copy(isLoading = true)

            withContext(dispatcherProvider.io) {
                runCatching { ruStoreBillingClient.confirmPurchase(purchaseId) }
                    .onSuccess { loadRuStorePurchases() }
                    .onFailure { setErrorStateOnFailure(it) }
            }
        }
    }

    /**
     * Failures are silent unless notify is set; handleRustorePaymentResult uses the default.
     */
    internal fun deletePurchase(purchaseId: String, notify: Boolean = false) {
        scope.launch {
            runCatching {
                withContext(dispatcherProvider.io) { ruStoreBillingClient.deletePurchase(purchaseId) }
            }.onFailure { if (notify) setErrorStateOnFailure(it) }
        }
    }

    /**
     * Failed or cancelled payments delete their purchase when an id is present; a successful
     * one-time product is confirmed, and subscriptions need no confirmation here.
     */
    private fun handleRustorePaymentResult(paymentResult: PaymentResult, storeProduct: Product) {
        when (paymentResult) {
            is PaymentResult.Failure -> {
                paymentResult.purchaseId?.let { deletePurchase(it) }
            }
            is PaymentResult.Cancelled -> {
                deletePurchase(paymentResult.purchaseId)
            }
            is PaymentResult.Success -> {
                if (storeProduct.productType != ProductType.SUBSCRIPTION) {
                    confirmPurchase(paymentResult.purchaseId)
                }
            }
            else -> {
            }
        }
    }
}
