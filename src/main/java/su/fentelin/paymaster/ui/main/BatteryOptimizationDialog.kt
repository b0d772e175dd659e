/*
 * Shows a Compose alert inside the picker dialog base, reports the choice to the parent fragment
 * manager as a fragment result, then dismisses itself. The first action answers false. The second
 * opens the system battery-optimization settings and answers true before the user has changed
 * anything there.
 */
package su.fentelin.paymaster.ui.main

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui2.AlertView
import picker.PickerDialogFragment

/**
 * Asks to let the app run without battery optimization: the second action opens the system list
 * where the user allows it. The answer goes back to the parent under [KEY_RESULT].
 */
class BatteryOptimizationDialog : PickerDialogFragment() {

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                AlertView(
                    onFirstAction = { answer(false) },
                    onSecondAction = {
                        startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                        answer(true)
                    },
                )
            }
        }

    private fun answer(ignoring: Boolean) {
        parentFragmentManager.setFragmentResult(KEY_RESULT, bundleOf(ARG_IGNORING to ignoring))
        // Allowing state loss lets the answer close the dialog even after the host has saved its
        // state, as can happen once the settings screen has been started.
        dismissAllowingStateLoss()
    }

    companion object {
        const val KEY_RESULT = "su.fentelin.paymaster.ui.main.BatteryOptimizationAlert.KEY_RESULT"
        const val ARG_IGNORING = "su.fentelin.paymaster.ui.main.BatteryOptimizationAlert.ARG_IGNORING"

        fun show(fm: FragmentManager) {
            BatteryOptimizationDialog().show(fm, BatteryOptimizationDialog::class.simpleName)
        }
    }
}
