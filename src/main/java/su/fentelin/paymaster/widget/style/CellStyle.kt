package su.fentelin.paymaster.widget.style

/**
 * The shape the icon cells of a picker are drawn in.
 */
enum class CellStyle {
    /** Round cells, as in the category and account lists. */
    COMMON,

    /** Round cells with a softer edge, used for goals. */
    WAVY,

    /** Square cells, used for funds. */
    SQUARE,
}
