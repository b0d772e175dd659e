/*
 * Names three linked amount fields and pairs each with the field recomputed by default.
 */
package app.fields

enum class FieldKind {
    AMOUNT {
        override fun counterpart() = AMOUNT_IN_CURRENCY_ACCOUNT
    },

    CURRENCY_PRICE {
        override fun counterpart() = AMOUNT_IN_CURRENCY_ACCOUNT
    },

    AMOUNT_IN_CURRENCY_ACCOUNT {
        override fun counterpart() = AMOUNT
    };

    abstract fun counterpart(): FieldKind
}
