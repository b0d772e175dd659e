package app.category

/** Null-safe checks of texts and ids. */
object BlankChecker {

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNullOrBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** Equal values, two nulls included. */
    @JvmStatic
    fun matches(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun isEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun equal(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun isSameId(first: Any?, second: Any?): Boolean = first == second

    /** Currency codes compare without regard to case. */
    @JvmStatic
    fun isSameCurrency(first: String?, second: String?): Boolean = first.equals(second, ignoreCase = true)
}
