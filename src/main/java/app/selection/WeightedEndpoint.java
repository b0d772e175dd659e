/*
 * Describes an endpoint by name, code, address, priority, weight and a size check.
 */
package app.selection;

public interface WeightedEndpoint {
    String getName();

    String getCode();

    String getAddress();

    int getPriority();

    int getWeight();

    boolean accepts(int entitySize);
}
