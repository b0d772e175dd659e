/*
 * Boolean flag stored as 1 or 0 in an AtomicInteger, read and written through AtomicAccess; any
 * nonzero value reads as set.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicFlag {
    private final AtomicInteger value;

    public AtomicFlag(boolean val) {
        this.value = new AtomicInteger(toInt(val));
    }

    private final int toInt(boolean val) {
        return val ? 1 : 0;
    }

    public final boolean isSet() {
        return AtomicAccess.get(value) != 0;
    }

    public final void setFlag(boolean val) {
        AtomicAccess.set(value, toInt(val));
    }
}
