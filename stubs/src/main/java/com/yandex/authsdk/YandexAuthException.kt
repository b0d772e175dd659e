// Stand-in for Yandex authsdk 3.x's YandexAuthException, for this build: a failed login.
package com.yandex.authsdk

class YandexAuthException(message: String) : Exception(message)
