/*
 * Pairs one subscription plan with the user's currently active tariff and preformatted price
 * strings, so a list row can tell whether it is the active plan, build tariffs for each period and
 * render price labels. The is-active checks compare plans by reference with ===, while equals and
 * hashCode compare them structurally, so two equal plan instances count as active only when they
 * are the same object.
 */
package su.fentelin.paymaster.subscription

import android.content.Context
import currency.CurrencyFormatter
import app.res2.StringIds
import su.fentelin.paymaster.model.Period
import numbers.DecimalMath
import app.category.AmountParser
import java.math.BigDecimal

data class SubscriptionPlanModel(
    val sp: SubscriptionPlan,
    val activeTariff: SubscriptionTariff,
    val currencyCode: String,
    val monthInYearPrice: String,
    val monthPrice: String,
    val yearPrice: String,
) {

    fun isActive(): Boolean {
        return sp === activeTariff.subscriptionPlan
    }

    /**
     * The free tariff uses Period.ONE_SHOT as its period.
     */
    fun getFreeTariff() = SubscriptionTariff(sp, Period.ONE_SHOT)

    fun getMonthTariff() = SubscriptionTariff(sp, Period.MONTH)

    fun getYearTariff() = SubscriptionTariff(sp, Period.YEAR)

    fun isActiveFree(): Boolean {
        return sp === activeTariff.subscriptionPlan && sp.free
    }

    fun isActiveMonth(): Boolean {
        return sp === activeTariff.subscriptionPlan && activeTariff.period === Period.MONTH
    }

    fun isActiveYear(): Boolean {
        return sp === activeTariff.subscriptionPlan && activeTariff.period === Period.YEAR
    }

    /**
     * Free plans show the free label; otherwise the active tariff's period picks the price, and
     * any period other than MONTH, including ONE_SHOT, falls to yearPrice.
     */
    fun getAmount(context: Context): String {
        return if (sp.free) {
            context.getString(StringIds.freeLabel)
        } else if (activeTariff.period === Period.MONTH) {
            monthPrice
        } else {
            yearPrice
        }
    }

    fun getMonthPrice(context: Context): String {
        return String.format("%s %s", monthPrice, context.resources.getString(StringIds.perMonth))
    }

    fun getMonthInYearPrice(context: Context): String {
        return String.format(
            "%s %s",
            monthInYearPrice,
            context.resources.getString(StringIds.perMonth),
        )
    }

    fun getYearPrice(context: Context): String {
        return String.format("%s %s", yearPrice, context.resources.getString(StringIds.perYear))
    }

    /**
     * Compares the year price with twelve monthly payments: month 10 and year 96 give 120, 96/120
     * = 0.8, and (1 − 0.8) × 100 = 20, shown as "20%".
     */
    fun getPercentDiscount(): String {
        val monthInYear = AmountParser.parse(monthPrice).multiply(BigDecimal(12))
        val discount = BigDecimal.ONE.subtract(DecimalMath.divide(yearPrice, monthInYear))
            .multiply(BigDecimal(100))
        return CurrencyFormatter.format(discount, null, 0) + "%"
    }

    // currencyCode and monthInYearPrice are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SubscriptionPlanModel
        if (sp != other.sp) return false
        if (activeTariff != other.activeTariff) return false
        if (monthPrice != other.monthPrice) return false
        if (yearPrice != other.yearPrice) return false
        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal models get equal hashes.
     */
    override fun hashCode(): Int {
        var result = sp.hashCode()
        result = 31 * result + activeTariff.hashCode()
        result = 31 * result + monthPrice.hashCode()
        result = 31 * result + yearPrice.hashCode()
        return result
    }
}
