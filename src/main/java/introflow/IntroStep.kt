package introflow

/**
 * The steps of the first-run intro in the order they are shown. The id is what is stored under
 * IntKey.INTRO_STATE; an unknown id starts the intro over.
 */
enum class IntroStep(val id: Int) {
    WELCOME(0),
    PERMISSIONS(1),
    HELP(2),
    VIDEO(3),
    DEMO(4),
    COMPLETE(5);

    /** The step after this one; the last step and COMPLETE have none. */
    val next: IntroStep?
        get() = if (this == DEMO || this == COMPLETE) null else entries[ordinal + 1]

    companion object {
        fun fromId(id: Int): IntroStep = entries.firstOrNull { it.id == id } ?: WELCOME
    }
}
