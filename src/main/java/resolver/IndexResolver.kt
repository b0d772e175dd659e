package resolver

/** Finds where a picked value stands in the list it was picked from; -1 when it isn't there. */
fun interface IndexResolver {
    fun indexOf(data: Any?): Int
}
