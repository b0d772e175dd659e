/*
 * A singleton flow with no elements. take and drop return the same instance for any count, without
 * checking it, and iteration uses the shared empty iterator.
 */
package flow;

import java.util.Iterator;

import iteration.EmptyIterator;

final class EmptyFlow implements Flow, Slicer{
    public static final EmptyFlow INSTANCE;

    private EmptyFlow() {
    }

    @Override
    public EmptyFlow drop(int count) {
        return INSTANCE;
    }

    @Override
    public EmptyFlow take(int count) {
        return INSTANCE;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    static {
        INSTANCE = new EmptyFlow();
    }
}
