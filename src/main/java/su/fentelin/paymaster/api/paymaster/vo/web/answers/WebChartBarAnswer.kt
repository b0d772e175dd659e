/*
 * Carries the answer to a bar chart request: per-week, per-month and per-year items, the requested
 * period, and its formatted text, all mapped to JSON with Gson.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import com.google.gson.annotations.SerializedName
import io.nornevel.pack.vo.PackItem
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType

/**
 * sessionId is written as to_id and selfId as from_id, the reverse of WebClientTaskData's naming;
 * type defaults to WEB_CHART_BAR_ANSWER, so callers can leave it out.
 */
data class WebChartBarAnswer(
        @SerializedName("package_id")
        override var packageId: Long,
        @SerializedName("to_id")
        val sessionId: String,
        @SerializedName("from_id")
        val selfId: String,
        @SerializedName("weeks")
        val weeks: List<WebChartBarWeekItem>,
        @SerializedName("months")
        val months: List<WebChartBarMonthItem>,
        @SerializedName("years")        
        val years: List<WebChartBarYearItem>,
        @SerializedName("requested_period_type")        
        val period: String,
        @SerializedName("formatted_period")        
        val formattedPeriod: String,
        @SerializedName("type")        
        val type: PackTaskType = PackTaskType.WEB_CHART_BAR_ANSWER) : PackItem
