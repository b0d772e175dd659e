/*
 * Picks an endpoint at random by weight, sends a request to its target, and falls back to the
 * remaining endpoints when a request fails. select starts a fresh WeightedPool over the current
 * list and recurses through selectWithRetry until a response settles the call or the pool runs
 * out. filterAndReweight always rebuilds the list from the constructor's list, so repeated calls
 * do not compound.
 */
package app.selection;

import app.network.ServerResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class EndpointSelector {
    private List endpoints;
    private List originalEndpoints;

    private SelectionResult selectWithRetry(WeightedPool pool, RequestExecutor executor, AtomicInteger retries) {

        EndpointEntry selected = pool.pollWeighted();
        if (selected == null) {
            // select passes zero retries, so from there an empty pool ends the search with null; a
            // positive count refills the pool from the current endpoints once per unit.
            if (retries.get() > 0) {
                retries.decrementAndGet();
                return selectWithRetry(new WeightedPool(endpoints), executor, retries);
            } else {
                return null;
            }
        }

        try {
            ServerResponse response = executor.execute(selected.getTarget());
            if (response.isSuccessful()) {
                // A success marked "replaced" goes on to try the remaining entries; only when none
                // are left is its body returned with replaced set to true.
                if ("replaced".equals(response.message())) {
                    List remain = WeightedPool.getRemaining(pool);
                    if (!remain.isEmpty())
                        return selectWithRetry(pool, executor, retries);
                    else
                        return new SelectionResult(response.body(), true);

                } else {
                    return new SelectionResult(response.body(), false);
                }
            }

        } catch (IOException e) {
            // After printing the stack trace, control falls through to the recursive call below,
            // so a failed or unsuccessful response moves on to the next weighted pick.
            e.printStackTrace();
        }

        return selectWithRetry(pool, executor, retries);
    }

    public EndpointSelector(List endpoints) {

        this.endpoints = endpoints;
        this.originalEndpoints = endpoints;
    }

    public SelectionResult select(RequestExecutor executor) {
        return selectWithRetry(new WeightedPool(endpoints), executor, new AtomicInteger(0));
    }

    public void filterAndReweight(Map lowerSizeCache, int entitySize) {
        // An empty map leaves the current endpoint list untouched.
        if (lowerSizeCache.isEmpty())
            return;

        List filtered = new ArrayList();
        for (EndpointEntry endpoint : (List<EndpointEntry>) originalEndpoints) {
            Integer newSize = (Integer) lowerSizeCache.get(endpoint.getEndpoint().getAddress());
            if (newSize != null) {
                // An entry is kept only when its address is in the map and it accepts entitySize;
                // it is rebuilt from its endpoint, the cached number and its target.
                if (endpoint.getEndpoint().accepts(entitySize)) {

                    filtered.add(
                            new EndpointEntry(endpoint.getEndpoint(), newSize, endpoint.getTarget())
                    );
                }
            }
        }
        this.endpoints = filtered;
    }

    public static class SelectionResult {
        public final Object value;
        public final boolean replaced;

        public SelectionResult(Object value, boolean replaced) {
            this.value = value;
            this.replaced = replaced;
        }

        public Object getValue() {
            return value;
        }
    }

    public static class WeightedPool {
        private List remaining;
        private int totalWeight;
        private Random random = new Random();

        WeightedPool(List endpoints) {
            this.remaining = new ArrayList(endpoints);
            for (EndpointEntry endpoint : (List<EndpointEntry>) endpoints) {
                totalWeight += endpoint.getWeight();
            }
        }

        static List getRemaining(WeightedPool pool) {
            return pool.remaining;
        }

        // Removes and returns an entry picked at random by weight.
        synchronized EndpointEntry pollWeighted() {
            if (remaining.isEmpty()) return null;

            // With a total weight of zero the draw is 0, so the first remaining entry is removed.
            int rand = totalWeight > 0 ? random.nextInt(totalWeight) : 0;
            int offset = 0;
            int foundIndex = 0;

            int i = 0;
            // Walks cumulative weight ranges: weights 3, 1, 6 give [0,3), [3,4), [4,10), so a draw
            // of 4 picks the third entry and the total drops to 4. If no range matches, index 0 is
            // removed.
            for (EndpointEntry endpoint : (List<EndpointEntry>) remaining) {
                int next = offset + endpoint.getWeight();
                if (rand >= offset && rand < next) {
                    foundIndex = i;
                    break;
                }
                offset = next;
                i++;
            }

            EndpointEntry removed = (EndpointEntry) remaining.remove(foundIndex);
            totalWeight -= removed.getWeight();
            return removed;
        }
    }

    public static interface RequestExecutor {
        ServerResponse execute(Object endpoint) throws IOException;
    }
}
