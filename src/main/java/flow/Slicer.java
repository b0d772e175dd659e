/*
 * A Flow that also offers take and drop, each given an element count.
 */
package flow;

public interface Slicer extends Flow {
    Flow take(int count);

    Flow drop(int count);
}
