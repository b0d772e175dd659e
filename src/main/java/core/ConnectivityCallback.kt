package core

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import app.budget.viewmodel.CurrencyRepository2
import org.koin.android.ext.android.getKoinScope

/**
 * Registered while the intro runs: once a network is available the exchange rates are loaded, so
 * the first screens show converted amounts.
 */
class ConnectivityCallback(private val application: Application) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        application.getKoinScope().get<CurrencyRepository2>().updateRates()
    }
}
