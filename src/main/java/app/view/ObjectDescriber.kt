package app.view

/**
 * Formats an object as its simple class name and hexadecimal hash code.
 */
internal object ObjectDescriber {
    fun describe(obj: Any?): String {
        return if (obj != null) {
            "${obj::class.simpleName}@${obj.hashCode().toString(16)}"
        } else {
            "<null>"
        }
    }
}
