package webqr

import androidx.lifecycle.ViewModel

/**
 * The web-session QR scanner's screen model; the layout binds it and reads nothing from it yet.
 */
class WebQrViewModel : ViewModel()
