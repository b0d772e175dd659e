// Stand-in for Yandex authsdk 3.x's YandexAuthToken, for this build: an OAuth token and its lifetime in seconds.
package com.yandex.authsdk

data class YandexAuthToken(val value: String, val expiresIn: Long)
