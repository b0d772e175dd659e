package app.target

import androidx.databinding.ObservableBoolean

/** One row of the intro's permissions step: the source it connects and whether it is on. */
class IntroViewModel(
    @JvmField val channel: NotificationChannel,
    @JvmField val enabled: ObservableBoolean,
)
