// Stand-in for Yandex authsdk 3.x's YandexAuthOptions (com.yandex.authsdk), for this build: the options the SDK
// is created with.
package com.yandex.authsdk

import android.content.Context

class YandexAuthOptions(val context: Context)
