// Stand-in for Yandex authsdk 3.x's YandexAuthResult, for this build: how a login ended.
package com.yandex.authsdk

sealed class YandexAuthResult {
    data class Success(val token: YandexAuthToken) : YandexAuthResult()

    data class Failure(val exception: YandexAuthException) : YandexAuthResult()

    object Cancelled : YandexAuthResult()
}
