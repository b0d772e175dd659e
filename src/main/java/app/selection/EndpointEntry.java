package app.selection;

import ksa.paymaster.shared.network.Endpoint;

/**
 * An entry point taken part in a weighted selection: the endpoint, its weight in the draw and the
 * target the request executor is called with.
 */
public class EndpointEntry {
    private final Endpoint endpoint;
    private final int weight;
    private final Object target;

    public EndpointEntry(Endpoint endpoint, int weight, Object target) {
        this.endpoint = endpoint;
        this.weight = weight;
        this.target = target;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public int getWeight() {
        return weight;
    }

    public Object getTarget() {
        return target;
    }
}
