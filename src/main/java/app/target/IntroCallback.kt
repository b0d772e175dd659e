package app.target

/** The allow and deny buttons of a permissions row. */
interface IntroCallback {
    fun onAllow(type: IntroViewModel)

    fun onDeny(type: IntroViewModel)
}
