/*
 * Defines the three plans as an enum, each carrying product ids, a display order, title, slogan
 * and image resources, a reward list and a free flag. For product ids, skuIdMonth and skuIdYear
 * hold arrays, while ruSkuIdMonth and ruSkuIdYear hold one id each. Accessors turn these into a
 * drawable, a two-line title, the current month and year ids, trial ids that convert in both
 * directions, and a per-feature limit map.
 */
package su.fentelin.paymaster.subscription

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import app.res2.DrawableIds
import app.res2.StringIds

enum class SubscriptionPlan(
    val skuIdMonth: Array<String>,
    val skuIdYear: Array<String>,
    val ruSkuIdMonth: String,
    val ruSkuIdYear: String,
    val order: Int,
    @StringRes val titleRes: Int,
    @StringRes val sloganRes: Int,
    @DrawableRes private val imageRes: Int,
    private val enumeration: Array<SubscriptionPlanRewardItem>,
    val free: Boolean,
) {
    /**
     * TRACK has only empty ids and is the only plan with free set to true; getTrialId throws for
     * it.
     */
    TRACK(
        skuIdMonth = arrayOf(""),
        skuIdYear = arrayOf(""),
        ruSkuIdMonth = "",
        ruSkuIdYear = "",
        order = 0,
        titleRes = StringIds.trackPlanTitle,
        sloganRes = StringIds.trackPlanSlogan,
        imageRes = DrawableIds.trackPlanImage,
        enumeration = enumerationTrack,
        free = true,
    ),
    /**
     * Order matters here, because actualMonthPlan and actualYearPlan return only the first entry
     * of each array.
     */
    SAVE_UP(
        skuIdMonth = arrayOf(
            "su.fentelin.paymaster.subscription.save_up.month.222",
            "su.fentelin.paymaster.subscription.save_up.month.100",
            "su.fentelin.paymaster.subscriptions.save_up.month",
            "su.fentelin.paymaster.subscription.save_up.month.75"
        ),
        skuIdYear = arrayOf(
            "su.fentelin.paymaster.subscription.save_up.year.1332",
            "su.fentelin.paymaster.subscription.save_up.year.600",
            "su.fentelin.paymaster.subscriptions.save_up.year",
            "su.fentelin.paymaster.subscription.save_up.year.450",
            "su.fentelin.paymaster.subscriptions.oneyear",
            "su.fentelin.paymaster.subscriptions.oneyear_2"
        ),
        ruSkuIdMonth = "subscription_monthly_230414",
        ruSkuIdYear = "subscription_yearly_230414",
        order = 1,
        titleRes = StringIds.saveUpPlanTitle,
        sloganRes = StringIds.saveUpPlanSlogan,
        imageRes = DrawableIds.saveUpPlanImage,
        enumeration = enumerationSaveUp,
        free = false,
    ),
    MANAGE(
        skuIdMonth = arrayOf("su.fentelin.paymaster.subscription.manage.month.444"),
        skuIdYear = arrayOf("su.fentelin.paymaster.subscription.manage.year.2664"),
        ruSkuIdMonth = "subscription_monthly_230831",
        ruSkuIdYear = "subscription_yearly_230831",
        order = 2,
        titleRes = StringIds.managePlanTitle,
        sloganRes = StringIds.trackPlanSlogan,
        imageRes = DrawableIds.managePlanImage,
        enumeration = enumerationManage,
        free = false,
    );

    /**
     * The !! throws a NullPointerException when ContextCompat cannot load the drawable.
     */
    fun getImage(context: Context) = ContextCompat.getDrawable(context, imageRes)!!

    /**
     * Every space becomes a line break, so a two-word title shows on two lines and a three-word
     * title on three.
     */
    fun getTitleTwoLine(context: Context) = context.getString(titleRes).replace(" ", "\n")

    /**
     * Only the two paid plans give an id, and fromTrialId maps exactly these two strings back to
     * their plans.
     */
    fun getTrialId() =
        when (this) {
            TRACK -> throw IllegalArgumentException("Track plan can't be trial!")
            SAVE_UP -> "save_up_trial"
            MANAGE -> "manage_trial"
        }

    /**
     * first() throws NoSuchElementException on an empty array; for TRACK it returns the empty
     * string.
     */
    val actualMonthPlan get() = skuIdMonth.first()

    val actualYearPlan get() = skuIdYear.first()

    companion object {


        // Any other string gives null rather than an exception, so callers must handle the null
        // case.
        fun fromTrialId(id: String) =
            when (id) {
                "save_up_trial" -> SAVE_UP
                "manage_trial" -> MANAGE
                else -> null
            }
    }

    /**
     * Returns a List view backed by the private array instead of handing out the array itself.
     */
    val enumerationReward get() = enumeration.asList()

    /**
     * A new map is built on every read; a feature missing from a plan's map gives null on lookup.
     */
    val planLimitations
        get() = when (this) {
            TRACK -> mapOf(
                Functionality.SMS_RECOGNITION to 10,
                Functionality.GRAPHS to -1,
                Functionality.ADD_ADVANCED_LIST_ITEM to -1,
                Functionality.PROJECTS to -1
            )
            SAVE_UP -> mapOf(
                Functionality.PROJECTS to -1,
            )
            // MANAGE has no entries at all, so every lookup on it gives null.
            MANAGE -> mapOf()
        }
}
