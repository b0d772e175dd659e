package app.yandexdisk.entry

/** The Yandex OAuth token kept for the disk API; an empty token means signed out. */
data class TokenResponse(
    val accessToken: String,
    val expiresIn: Long,
) {
    companion object {
        fun unauthorized(): TokenResponse = TokenResponse("", 0)
    }
}
