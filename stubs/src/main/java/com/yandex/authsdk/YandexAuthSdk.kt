// Stand-in for Yandex authsdk 3.x's YandexAuthSdk, for this build: there is no Yandex account login on this
// build, so every login answers at once as cancelled (signed out); no activity is started.
package com.yandex.authsdk

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class YandexAuthSdk private constructor(val options: YandexAuthOptions) {

    val contract: ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult> =
        object : ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {
            override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent =
                Intent(LOGIN_ACTION)

            override fun getSynchronousResult(
                context: Context,
                input: YandexAuthLoginOptions,
            ): SynchronousResult<YandexAuthResult> = SynchronousResult(YandexAuthResult.Cancelled)

            override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthResult =
                YandexAuthResult.Cancelled
        }

    companion object {
        private const val LOGIN_ACTION = "com.yandex.auth.action.YA_SDK_LOGIN"

        fun create(options: YandexAuthOptions): YandexAuthSdk = YandexAuthSdk(options)
    }
}
