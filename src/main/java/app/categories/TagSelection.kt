package app.categories

/**
 * Selection of tags in a selectable tag list.
 */
object TagSelection {

    /** Told which entry was tapped; the entry may be null when the row has none bound. */
    fun interface SelectionHandler {
        fun onSelect(entry: ProjectEntry?)
    }
}
