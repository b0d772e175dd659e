/*
 * Holds one week's bar-chart entry: start and end Long values plus Float income and expense
 * totals, under snake_case Gson keys.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import com.google.gson.annotations.SerializedName

data class WebChartBarWeekItem(

        @SerializedName("date_start")
        val dateStart: Long,

        @SerializedName("date_end")
        val dateEnd: Long,

        @SerializedName("value_income")
        val valueIncome: Float,

        @SerializedName("value_expense")
        val valueExpense: Float
)
