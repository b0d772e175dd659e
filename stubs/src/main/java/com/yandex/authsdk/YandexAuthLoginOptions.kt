// Stand-in for Yandex authsdk 3.x's YandexAuthLoginOptions, for this build: the options of one login request.
package com.yandex.authsdk

class YandexAuthLoginOptions
