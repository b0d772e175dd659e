/*
 * Merges two LiveData sources into one that emits the pair of their latest values while both are
 * non-null, and emits null when either becomes null. The two handlers share the last values
 * through captured Ref cells.
 */
package app.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

fun LiveData<Any?>.combineLatest(b: LiveData<Any?>): LiveData<Pair<Any, Any>?> =
  MediatorLiveData<Pair<Any, Any>?>().also { liveData ->
    val aValue = Ref.ObjectRef<Any?>()
    val bValue = Ref.ObjectRef<Any?>()
    liveData.addSource(this) { a1 ->
      onFirstChanged(liveData, aValue, bValue, a1)
    }
    liveData.addSource(b) { a ->
      onSecondChanged(liveData, bValue, aValue, a)
    }
  }

private fun onFirstChanged(
  combined: MediatorLiveData<Pair<Any, Any>?>,
  aValue: Ref.ObjectRef<Any?>,
  bValue: Ref.ObjectRef<Any?>,
  a: Any?
) {
  // Example: a = 1 then b = 2 emits (1, 2). Then b = null emits null, a = 3 emits nothing while b
  // is null, and b = 4 emits (3, 4).
  if (a == null && combined.getValue() != null) {
    combined.setValue(null)
  }

  aValue.element = a
  if (a != null && bValue.element != null) {
    combined.setValue(a to bValue.element!!)
  }

}

/**
 * Same as onFirstChanged with the roles swapped; the parameters take bValue before aValue.
 */
private fun onSecondChanged(
  combined: MediatorLiveData<Pair<Any, Any>?>,
  bValue: Ref.ObjectRef<Any?>,
  aValue: Ref.ObjectRef<Any?>,
  b: Any?
) {
  if (b == null && combined.getValue() != null) {
    combined.setValue(null)
  }

  bValue.element = b
  if (aValue.element != null && b != null) {
    combined.setValue(aValue.element!! to b)
  }

}
