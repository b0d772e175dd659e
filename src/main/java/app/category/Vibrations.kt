/*
 * Plays short or long haptic pulses, gated by the VIBRATION preference read from a Koin-provided
 * PreferenceStore on each call. From Android S both methods vibrate through VibratorManager with a
 * combined vibration, and through the single Vibrator service before that.
 */
package app.category

import android.content.Context
import android.os.Build
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.res.PreferenceStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object Vibrations : KoinComponent {

    @JvmStatic
    fun vibrateShort(context: Context, trigger: Boolean = false) {
            // trigger = true bypasses the preference, so the pulse plays even when vibration is
            // turned off.
            if (!trigger) {
                if (!get<PreferenceStore>()
                        .isEnabled(BooleanKey.VIBRATION)
                ) {
                    return
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                // Waveform [0, 30] means no delay, then 30 ms on; repeat index -1 plays it once.
                // createParallel runs it on every vibrator the manager controls.
                val combinedEffect = CombinedVibration.createParallel(
                    VibrationEffect.createWaveform(longArrayOf(0, 30), -1)
                )

                vibratorManager.vibrate(combinedEffect)
            } else {
                val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                @Suppress("DEPRECATION")
                v.vibrate(longArrayOf(0, 30), -1)
            }
    }

    @JvmStatic
    fun vibrateLong(context: Context) {
        // Unlike vibrateShort there is no override here: the preference is always checked. The
        // pulse lasts 150 ms.
        if (get<PreferenceStore>()
                .isEnabled(BooleanKey.VIBRATION)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                val combinedEffect = CombinedVibration.createParallel(
                    VibrationEffect.createWaveform(longArrayOf(0, 150), -1)
                )

                vibratorManager.vibrate(combinedEffect)
            } else {
                val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                @Suppress("DEPRECATION")
                v.vibrate(longArrayOf(0, 150), -1)
            }
        }
    }
}
