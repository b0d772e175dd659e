package qr

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

/**
 * The QR screen's mode: on, the camera scans a code; off, the screen shows its own code.
 */
class QrViewModel : ViewModel() {
    val modeEnabled = ObservableBoolean(false)
}
