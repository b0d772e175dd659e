package app.picker

import accountpicker.PickerItems

/** The picker before the accounts and the plan have loaded: nothing to pick. */
fun emptyPickerItems(): PickerItems = PickerItems(emptyList(), false)
