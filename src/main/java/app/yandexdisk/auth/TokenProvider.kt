package app.yandexdisk.auth

import android.content.SharedPreferences
import app.yandexdisk.entry.TokenResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Keeps the Yandex token in the preferences and tells who listens when it changes. */
class TokenProvider(private val prefs: SharedPreferences) {

    private val token = MutableStateFlow(read())

    fun tokenFlow(): Flow<TokenResponse> = token

    suspend fun getToken(): TokenResponse = token.value

    suspend fun saveToken(response: TokenResponse) {
        prefs.edit()
            .putString(ACCESS_TOKEN, response.accessToken)
            .putLong(EXPIRES_IN, response.expiresIn)
            .apply()
        token.value = response
    }

    suspend fun clearToken() {
        prefs.edit().remove(ACCESS_TOKEN).remove(EXPIRES_IN).apply()
        token.value = TokenResponse.unauthorized()
    }

    /**
     * Called when the server refused the token. A Yandex token can't be renewed without the user,
     * so it is dropped and the user signs in again.
     */
    suspend fun refresh() = clearToken()

    private fun read(): TokenResponse =
        TokenResponse(prefs.getString(ACCESS_TOKEN, null) ?: "", prefs.getLong(EXPIRES_IN, 0))

    private companion object {
        const val ACCESS_TOKEN = "yandex_disk_access_token"
        const val EXPIRES_IN = "yandex_disk_expires_in"
    }
}
