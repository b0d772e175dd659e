package app.resources2

import android.content.Context
import kotlinx.coroutines.runBlocking
import network.RequestExecutor
import org.koin.core.context.GlobalContext

/**
 * Where CurrencyWorker reads the current rates from: the server's current-rate answer, through the
 * app's request client (whose rates client answers with the bundled rates when the server fails).
 */
class CurrencySourceProvider private constructor(private val requestExecutor: RequestExecutor) {

    /** The rates JSON; blocks the calling (worker) thread until it is read. */
    fun load(context: Context): String = runBlocking { requestExecutor.fetchCurrenciesBody() }

    companion object {
        fun get(): CurrencySourceProvider = CurrencySourceProvider(GlobalContext.get().get())
    }
}
