/*
 * Extension functions on BudgetExpenses that work out a per-day spending allowance and what is
 * left of it today, then format both with the budget's currency code. calculateTodayRemaining
 * builds on calculateDailyLimit, and each format function wraps one of them. An exceeded budget
 * yields zero from both calculations.
 */
package app.ui.common

import app.category.AmountParser
import app.category.DateUtils
import currency.CurrencyFormatter
import logging.Logger
import su.fentelin.paymaster.model.BudgetExpenses
import java.math.BigDecimal
import java.util.Date

fun BudgetExpenses.calculateDailyLimit(): BigDecimal? {

    if (this.exceeded) {
        return BigDecimal.ZERO
    } else {
        // Spending before today is total expenses minus today's expenses, so today's own spending
        // does not shrink today's limit; e.g. 700 spent with 50 of it today gives 650.
        val expensesbeforeToday = this.expenses.subtract(this.currentDayExpenses)
        Logger.log("expensesBeforeToday: ${expensesbeforeToday}")
        val subtract = AmountParser.parse(this.budget.amount).subtract(expensesbeforeToday)

        val periodHelper = this.budget.period.getPeriodHelper(Date().time, this.budget.startTime, this.budget.endTime)
        val startPeriodTime = periodHelper.getStartPeriodTime()
        val todayDaysCount = periodHelper.periodDaysCount(true) // Including the current day
        val endPeriodTime = periodHelper.getEndPeriodTime()
        val currentTime = DateUtils.daysBetween(startPeriodTime, endPeriodTime) +1

        // Days left including today are the period length in days minus periodDaysCount(true) plus
        // one; e.g. a 30-day period with periodDaysCount(true) at 10 gives 30 - 10 + 1 = 21.
        val remainingDaysCount = currentTime - todayDaysCount + 1

        Logger.log("subtract: ${subtract}, count: $remainingDaysCount")
        return DateUtils.divide(subtract, remainingDaysCount.toBigDecimal())
    }
}

fun BudgetExpenses.calculateTodayRemaining(): BigDecimal {
    Logger.log("currentDayExpenses: ${this.currentDayExpenses}")
    if (this.exceeded) {
        return BigDecimal.ZERO
    } else {
        val dailyLimit = this.calculateDailyLimit()!!
        // Today's remaining amount is the daily limit minus today's spending, so it turns negative
        // once today's spending passes the limit.
        return dailyLimit.subtract(this.currentDayExpenses)
    }
}

fun BudgetExpenses.formatDailyLimit(): String {
    return CurrencyFormatter.format(calculateDailyLimit(), this.currencyCode)
}

fun BudgetExpenses.formatTodayRemaining(): String {
    return CurrencyFormatter.format(this.calculateTodayRemaining(), this.currencyCode)
}
