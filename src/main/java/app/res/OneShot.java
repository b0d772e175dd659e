package app.res;

public class OneShot {
    private final Object value;
    private boolean taken;

    public OneShot(Object obj) {
        this.value = obj;
    }

    /**
     * Returns the value on the first call only. Later calls return null, and so does a stored
     * null.
     */
    public final Object takeOnce() {
        if (this.taken) {
            return null;
        }
        this.taken = true;
        return this.value;
    }

    public final boolean isTaken() {
        return this.taken;
    }
}
