/*
 * Builds maps keyed by quote code from lists of currency pairs, and derives a rate between two
 * pairs from their prices.
 */
package app.category;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import su.fentelin.paymaster.model.CurrencyPair;

public abstract class CurrencyPairs {
    /**
     * A raw HashMap; if two pairs share a quote code, the later one in the list wins.
     */
    public static Map toPriceMap(List<CurrencyPair> pairs) {
        Map priceMap = new HashMap();
        for (CurrencyPair pair : pairs) {
            priceMap.put(pair.getQuoteCode(), pair.getPrice());
        }
        return priceMap;
    }

    public static Map toPairMap(List<CurrencyPair> pairs) {
        Map pairMap = new HashMap();
        for (CurrencyPair pair : pairs) {
            pairMap.put(pair.getQuoteCode(), pair);
        }
        return pairMap;
    }

    public static BigDecimal rateBetween(CurrencyPair from, CurrencyPair to) {
        if (from != null && to != null) {
            // This is reference equality, so passing the same object gives exactly one without
            // calling DateUtils.divideStrings.
            if (from == to) {
                return BigDecimal.ONE;
            } else {
                return DateUtils.divideStrings(from.getPrice(), to.getPrice());
            }
        } else {
            // A null pair on either side gives zero.
            return BigDecimal.ZERO;
        }
    }
}
