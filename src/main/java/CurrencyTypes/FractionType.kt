package CurrencyTypes

/**
 * What an amount is shown as: a plain amount, an amount in a narrow cell, or a currency rate. Each
 * currency may keep its own number of decimal places per type (CurrencyFraction).
 */
enum class FractionType(val defaultPlaces: Int) {
    AMOUNT(2),
    AMOUNT_CELL(2),
    CURRENCY(2),
}
