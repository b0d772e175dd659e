/*
 * Exposes the repository's request list as LiveData plus a selected-item event: loadingTrigger
 * drives a switchMap that fetches from the repository, and selectItem wraps each chosen item in a
 * new OneShot.
 */
package app.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.data.RequestsRepository
import app.res.OneShot
import su.fentelin.paymaster.model.requests.ServerRequestItem

class ServerRequestsViewModel(
	private val repository: RequestsRepository
) : ViewModel(), RequestItemActions {

	/**
	 * Is loading triggers
	 */
	private val loadingTrigger = MutableLiveData(false)

	/**
	 * While loading is observed, each value set on loadingTrigger asks the repository again;
	 * requestsFor ignores the Boolean itself.
	 */
	private val loadingState = loadingTrigger.switchMap {
		requestsFor(it)
	}

	private fun requestsFor(it: Boolean) = repository.getRequests()

	/**
	 * Requests from the repository
	 */
	val loading: LiveData<List<ServerRequestItem>> = loadingState

	/**
	 * Declared after loadingTrigger and loading because its initializer uses both, and properties
	 * initialize in declaration order.
	 */
	private val requests = run {
		MediatorLiveData<Boolean>().apply {
			setLoading(true)
			value = true
			addSource(loading) {
				onRequestsLoaded(it)
			}
		}
	}

	private val selectedItemMediator = MediatorLiveData<OneShot<ServerRequestItem>>()
	val selectedItem: LiveData<OneShot<ServerRequestItem>> = selectedItemMediator

	private fun onRequestsLoaded(it: List<ServerRequestItem>) {
		requests.value = false
	}

	/**
	 * Sets loading state
	 */
	private fun setLoading(isLoading: Boolean) {
		loadingTrigger.value = isLoading
	}

	override fun selectItem(item: ServerRequestItem) {
		selectedItemMediator.value = OneShot(item)
	}
}
