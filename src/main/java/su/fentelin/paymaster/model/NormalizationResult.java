/*
 * Bundles a per-key map of PlotValue lists with a maximum and a minimum value, keeping the
 * references it is given as they are.
 */
package su.fentelin.paymaster.model;

import androidx.collection.ArrayMap;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class NormalizationResult<K> {
    private final Map<K, List<PlotValue>> map;
    private final BigDecimal max;
    private final BigDecimal min;

    public NormalizationResult(Map<K, List<PlotValue>> map, BigDecimal maxValue, BigDecimal minValue) {
        this.map = map;
        this.max = maxValue;
        this.min = minValue;
    }

    /**
     * Starts with an empty ArrayMap and a range from 0 to 1, so max minus min is 1 rather than 0.
     */
    public static <K> NormalizationResult<K> empty() {
        return new NormalizationResult<>(new ArrayMap<>(), BigDecimal.ONE, BigDecimal.ZERO);
    }

    public Map<K, List<PlotValue>> getMap() {
        return map;
    }

    public BigDecimal getMax() {
        return max;
    }

    public BigDecimal getMin() {
        return min;
    }
}
