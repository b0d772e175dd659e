package app.category

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger

/**
 * Holds one pending value. A value set with no active observer stays pending until an observer
 * becomes active.
 */
class PendingLiveData<T>(): MutableLiveData<T>() {

    /**
     * Флаг: есть значение, которое ещё не доставлено
     */
    private val pending = AtomicBoolean(false)

    /**
     * Регистрация слушателей
     * каждое новое значение доставляется только одному слушателю и только один раз
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Logger.warning("Multiple observers registered but only one will be notified of changes.")
        }
        // Each registration gets its own wrapper, but they share one flag, so only the first
        // wrapper to run delivers a value.
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }


    /**
     * Помечает новое значение как ожидающее доставки
     */
    @MainThread
    override fun setValue(value: T?) {
        // Flag is raised before dispatch so the wrappers see it during super.setValue.
        pending.set(true)
        super.setValue(value)
    }
}
