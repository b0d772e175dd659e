package app.member

/** The member editor's field that takes the focus: none, or the name when it is missing. */
enum class FocusView {
    NONE, NAME
}
