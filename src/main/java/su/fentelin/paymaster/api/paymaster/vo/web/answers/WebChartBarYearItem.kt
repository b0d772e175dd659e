/*
 * Holds one year's bar-chart entry, named by a year string, with Float income and expense totals
 * for Gson.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import com.google.gson.annotations.SerializedName

data class WebChartBarYearItem(

        @SerializedName("name_year")
        val nameYear: String,

        @SerializedName("value_income")
        val valueIncome: Float,

        @SerializedName("value_expense")
        val valueExpense: Float
)
