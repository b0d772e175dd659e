/*
 * collect passes the flow's iterator to collectIterator, which subclasses implement along with
 * emit. A suspension marker is returned as it is; any other result is replaced by Unit.
 */
package flow;

import java.util.Iterator;

import core.Unit;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

public abstract class IteratorCollector {
    public abstract Object emit(Object value, Continuation continuation);

    public final Object collect(Flow flow, Continuation continuation) {
        var object = collectIterator(flow.iterator(), continuation);

        // Pass the suspension marker through unchanged
        if (object == CoroutineSingletons.getSuspended())
            return object;

        return Unit.INSTANCE;
    }

    public abstract Object collectIterator(Iterator iterator, Continuation continuation);
}
