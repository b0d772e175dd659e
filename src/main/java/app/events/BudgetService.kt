package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries budget requests from the workers that find them to the App, which shows or schedules
 * what each one asks for.
 */
class BudgetService {
    private val requests = MutableSharedFlow<BudgetServiceRequests>(extraBufferCapacity = 16)

    fun events(): Flow<BudgetServiceRequests> = requests

    fun submit(request: BudgetServiceRequests) {
        requests.tryEmit(request)
    }
}
