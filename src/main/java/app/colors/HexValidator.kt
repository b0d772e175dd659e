package app.colors

/** Whether a text is a "#" followed by up to six hex digits (a colour being typed, or a whole one). */
object HexValidator {
    fun isValid(text: String) = Regex("#[0-9a-fA-F]{0,6}").matches(text)
}
