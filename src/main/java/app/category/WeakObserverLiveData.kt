/*
 * Holds one observer at a time, which consumes each non-null value once.
 */
package app.category

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference

open class WeakObserverLiveData() : MediatorLiveData<Any?>() {
    private var observerRef:  WeakReference<Observer<in Any?>>? = null
    private var wrapper: Observer<in Any?>? = null

    fun publish(value: Any?) {
        setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        // A new registration replaces the earlier observer if it is still reachable; the
        // overridden removeObserver also takes down its wrapper.
        if (hasObservers()) {
            observerRef?.get()?.let {
                removeObserver(it)
                observerRef = null
            }
        }

        val wrapped = Observer<Any?> { t ->
            if (t != null) {

                observerRef = WeakReference(observer)
                observer.onChanged(t)
                // Resetting to null marks the value consumed; the wrapper ignores the resulting
                // null dispatch.
                setValue(null)
            }
        }
        wrapper = wrapped
        observerRef = WeakReference(observer)
        super.observe(owner, wrapped)
    }

    override fun removeObserver(observer: Observer<in Any?>) {
        // LiveData holds the wrapper, not the caller's observer, so removing the tracked observer
        // must remove its wrapper.
        if (observer == observerRef?.get()) {
            observerRef = null
            wrapper?.let { super.removeObserver(it) }
            wrapper = null
        }
        super.removeObserver(observer)
    }
}
