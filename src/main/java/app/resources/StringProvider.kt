package app.resources

/** Gives the text of a string resource by its id, for code that holds no Context. */
interface StringProvider {
    fun getString(id: Int): String
}
