package app.navigation

import destinations.Destination

/** Shows destinations; the main screen is the router of the screens it hosts. */
interface Router {
    fun navigate(destination: Destination)

    /** Leaves the current screen. */
    fun back()

    /** Leaves the current screen and returns to the main page. */
    fun exit()
}
