/*
 * Suspends while BillingQueries.queryProductDetails runs with this handler's billingClient and the
 * given params, then returns that call's result unchanged.
 */
package su.fentelin.paymaster.subscription

import com.android.billingclient.api.QueryProductDetailsParams

import contentContainer.BillingQueries

suspend fun SubscriptionHandler.queryProductDetailsResult(queryProductDetailsParams: QueryProductDetailsParams) =
    BillingQueries.queryProductDetails(billingClient, queryProductDetailsParams)
