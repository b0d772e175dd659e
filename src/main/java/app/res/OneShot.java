/*
 * Hands out a stored value at most once: the first takeOnce returns it and every later call
 * returns null.
 */
package app.res;

public class OneShot<T> {
    private final T value;
    private boolean taken;

    public OneShot(T obj) {
        this.value = obj;
    }

    public final T takeOnce() {
        if (this.taken) {
            return null;
        }
        this.taken = true;
        return this.value;
    }

    /**
     * Lets callers tell a stored null apart from a value already taken, since takeOnce returns
     * null in both cases.
     */
    public final boolean isTaken() {
        return this.taken;
    }
}
