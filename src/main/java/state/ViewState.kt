package state

/** A list screen's state: the item picked in the list, if any. */
interface ViewState {
    val deletedItem: Any?
}
