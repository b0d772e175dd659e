package app.server

/**
 * The user's server choice in Settings: AUTO picks among the entry points stored from the
 * service info, by weight; MAIN always asks the configured API address.
 */
enum class Server {
    AUTO,
    MAIN,
}
