package app.filter2

import su.fentelin.paymaster.model.Category

/** A category row of the filter picker; [selected] marks it as one the filter leaves out. */
data class FilterCategory(val category: Category, val selected: Boolean)
