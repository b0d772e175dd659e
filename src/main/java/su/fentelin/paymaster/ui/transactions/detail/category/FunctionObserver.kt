package su.fentelin.paymaster.ui.transactions.detail.category

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function.
 *
 * @param function The callback function to be invoked when the observed LiveData changes.
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Called when the observed LiveData value changes. Forwards the change to the associated function.
     *
     * @param value The new value from the LiveData.
     */
    override fun onChanged(value: Any?) {
        // A null value is forwarded as is, so the wrapped function must accept null.
        function(value)
    }

    /**
     * @return The underlying callback function.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality is based on the delegated function.
     *
     * @param other The object to compare with this observer.
     * @return True if [other] is an Observer and has an equal function delegate; False otherwise.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Returns the hash code of the function delegate, ensuring consistent hashing.
     *
     * @return Hash code based on the delegated function.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
