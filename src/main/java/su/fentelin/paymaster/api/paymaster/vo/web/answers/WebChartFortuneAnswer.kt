/*
 * Carries the fortune-chart reply as a PackItem: normal and actual daily and monthly Float series,
 * single yearly values, the requested period and its formatted text, plus routing ids. Gson maps
 * each property to its snake_case key, and the type tag defaults to WEB_CHART_FORTUNE_ANSWER. Four
 * properties are arrays, so equals and hashCode are written by hand to compare array contents
 * rather than references.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import com.google.gson.annotations.SerializedName
import io.nornevel.pack.vo.PackItem
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType

/**
 * packageId is mutable and overrides the PackItem property, while sessionId travels under the
 * to_id key and selfId under from_id.
 */
data class WebChartFortuneAnswer(
        @SerializedName("package_id")
        override var packageId: Long,

        @SerializedName("to_id")
        val sessionId: String,

        @SerializedName("from_id")
        val selfId: String,

        @SerializedName("normal_values_fortune_daily")
        val normalDailyValues: Array<Float>,

        @SerializedName("normal_values_fortune_monthly")
        val normalMonthlyValues: Array<Float>,

        @SerializedName("normal_value_fortune_year")
        val normalYears: Float,

        @SerializedName("values_fortune_daily")
        val dailyValues: Array<Float>,

        @SerializedName("values_fortune_monthly")
        val monthlyValues: Array<Float>,

        @SerializedName("value_fortune_year")
        val years: Float,

        @SerializedName("requested_period_type")
        val period: String,

        @SerializedName("formatted_period")
        val formattedPeriod: String,

        @SerializedName("type")
        val type: PackTaskType = PackTaskType.WEB_CHART_FORTUNE_ANSWER,
) : PackItem {

    /**
     * Two answers are equal when every property matches and each array holds the same elements in
     * the same order; for example, two separately built arrays of 1f and 2f compare equal here,
     * where the generated data class check would compare the array references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WebChartFortuneAnswer

        if (packageId != other.packageId) return false
        if (sessionId != other.sessionId) return false
        if (selfId != other.selfId) return false
        if (!normalDailyValues.contentEquals(other.normalDailyValues)) return false
        if (!normalMonthlyValues.contentEquals(other.normalMonthlyValues)) return false
        if (normalYears != other.normalYears) return false
        if (!dailyValues.contentEquals(other.dailyValues)) return false
        if (!monthlyValues.contentEquals(other.monthlyValues)) return false
        if (years != other.years) return false
        if (period != other.period) return false
        if (formattedPeriod != other.formattedPeriod) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds each property into the result as 31 * result + hash, using contentHashCode for arrays
     * so that instances equals accepts also share a hash.
     */
    override fun hashCode(): Int {
        var result = packageId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + selfId.hashCode()
        result = 31 * result + normalDailyValues.contentHashCode()
        result = 31 * result + normalMonthlyValues.contentHashCode()
        result = 31 * result + normalYears.hashCode()
        result = 31 * result + dailyValues.contentHashCode()
        result = 31 * result + monthlyValues.contentHashCode()
        result = 31 * result + years.hashCode()
        result = 31 * result + period.hashCode()
        result = 31 * result + formattedPeriod.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
