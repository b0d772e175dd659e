/*
 * Decides which of three linked fields to recompute after the user edits one, and forwards the
 * edited value to the matching listener callback. update must run on every edit so that the edit
 * order kept in recentFields stays current. A null listener turns updates into bookkeeping only.
 */
package app.fields

class FieldTracker(private var listener: FieldListener?) {

    /**
     * Insertion-ordered, so first() is the least recently edited field, because update moves a
     * re-edited field to the end.
     */
    private val recentFields = LinkedHashSet<FieldKind>()

    // Chooses the field that gets recalculated after [field] was edited.
    private fun pickOther(field: FieldKind): FieldKind {
        // Until two fields have been edited, the default counterpart is used. With two, the
        // untouched third field is used, so AMOUNT then CURRENCY_PRICE yields
        // AMOUNT_IN_CURRENCY_ACCOUNT. With all three, the oldest edit is used.
        return when (recentFields.size) {
            0 -> field.counterpart()
            1 -> field.counterpart()
            2 -> FieldKind.values().first { it !in recentFields }
            else -> recentFields.first()
        }
    }

    fun update(field: FieldKind, value: String) {
        if (field in recentFields) recentFields.remove(field)
        recentFields += field
        val other = pickOther(field)

        when (field) {
            FieldKind.AMOUNT -> {
                if (other == FieldKind.AMOUNT_IN_CURRENCY_ACCOUNT) listener?.updateAccountAmountFromAmount(value)
                else listener?.updatePriceFromAmount(value)
            }

            FieldKind.CURRENCY_PRICE -> {
                if (other == FieldKind.AMOUNT) listener?.updateAmountFromPrice(value)
                else listener?.updateAccountAmountFromPrice(value)
            }

            // This field always triggers the same callback, whatever pickOther returned.
            FieldKind.AMOUNT_IN_CURRENCY_ACCOUNT -> {
                listener?.updateFromAccountAmount(value)
            }
        }
    }

    fun setListener(listener: FieldListener?) {
        this.listener = listener
    }
}
