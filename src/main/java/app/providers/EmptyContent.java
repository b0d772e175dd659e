/*
 * A singleton Sized value whose size is always zero. Any two EmptyContent objects are equal, which
 * matches the constant hash code, and toString gives the type name.
 */
package app.providers;

import content.BooleanHashes;

public final class EmptyContent extends BooleanHashes.Sized {
    private static final long size;

    public static final EmptyContent INSTANCE;

    private EmptyContent() {
    }

    @Override
    public Long getSize() {
        return size;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof EmptyContent)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 1450860306;
    }

    @Override
    public String toString() {
        return "EmptyContent";
    }

    static {
        size = 0L;
        INSTANCE = new EmptyContent();
    }
}
