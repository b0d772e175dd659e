/*
 * Holds one month's bar: the month name plus income and expense values as Float, under snake_case
 * JSON names.
 */
package su.fentelin.paymaster.api.paymaster.vo.web.answers

import com.google.gson.annotations.SerializedName

data class WebChartBarMonthItem(@SerializedName("name_month") val nameMonth: String,
                                @SerializedName("value_income") val valueIncome: Float,
                                @SerializedName("value_expense") val valueExpense: Float)
