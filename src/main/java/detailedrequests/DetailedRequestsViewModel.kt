package detailedrequests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import su.fentelin.paymaster.model.requests.ServerRequestItem

/**
 * One logged server call opened from the request log: its body is shown in full.
 */
class DetailedRequestsViewModel(item: ServerRequestItem?) : ViewModel() {
    val data: LiveData<ServerRequestItem?> = MutableLiveData(item)
}
