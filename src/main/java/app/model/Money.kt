/*
 * Holds an amount with a currency code and renders it either as locale currency text or as plain
 * "CODE amount" text.
 */
package app.model

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

import logging.Logger

import util.toDecimal

class Money {
    val amount: BigDecimal
    val currencyCode: String

    /**
     * The first space-separated token is the code and the rest are joined without spaces, so "USD
     * 1 000" gives code USD and an amount parsed from "1000".
     */
    constructor(string: String) {
        val parts = string.split(" ")

        currencyCode = parts.first()

        amount = parts.subList(1, parts.size)
            .joinToString("")
            .toDecimal()
    }

    constructor(
        amount: Float,
        currencyCode: String
    ) {
        this.amount = BigDecimal(amount.toDouble())
        this.currencyCode = currencyCode
    }

    constructor(
        amount: Double,
        currencyCode: String
    ) {
        this.amount = BigDecimal(amount)
        this.currencyCode = currencyCode
    }

    constructor(
        amount: BigDecimal,
        currencyCode: String
    ) {
        this.amount = amount
        this.currencyCode = currencyCode
    }

    /**
     * An unknown code is logged, and the default locale's currency is used instead.
     */
    fun formatCurrency() = NumberFormat.getCurrencyInstance().apply {
        try {
            currency = Currency.getInstance(currencyCode)
        } catch (e: Throwable) {
            Logger.error("Get currency instance exception", e)
        }
    }.format(amount)

    fun toPlainText() = "$currencyCode ${amount.toPlainString()}"
}
