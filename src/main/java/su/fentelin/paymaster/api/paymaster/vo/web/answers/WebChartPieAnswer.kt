/*
 * Carries a pie-chart reply as a PackItem: expense and income category lists for a requested
 * period, with its formatted text, routing ids and a type tag that defaults to
 * WEB_CHART_PIE_ANSWER.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import com.google.gson.annotations.SerializedName
import io.nornevel.pack.vo.PackItem
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType

/**
 * No hand-written equals is needed here, since List equality compares elements.
 */
data class WebChartPieAnswer(
        @SerializedName("package_id")
        override var packageId: Long,

        @SerializedName("to_id")
        val sessionId: String,

        @SerializedName("from_id")
        val selfId: String,

        @SerializedName("expenses")
        val expenses: List<WebPieCategoryValue>,

        @SerializedName("incomes")
        val incomes: List<WebPieCategoryValue>,

        @SerializedName("requested_period_type")
        val period: String,

        @SerializedName("formatted_period")
        val formattedPeriod: String,

        @SerializedName("type")
        val type: PackTaskType = PackTaskType.WEB_CHART_PIE_ANSWER,
) : PackItem
