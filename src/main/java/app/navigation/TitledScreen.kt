package app.navigation

/** A screen whose title the host shows in its toolbar. */
interface TitledScreen {
    val titleRes: Int
}
