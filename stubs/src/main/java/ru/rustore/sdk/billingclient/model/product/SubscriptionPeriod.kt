// Stand-in for the RuStore billing SDK's SubscriptionPeriod, for this build: a period in years, months and
// days.
package ru.rustore.sdk.billingclient.model.product

data class SubscriptionPeriod(
    val years: Int,
    val months: Int,
    val days: Int,
)
