/*
 * Holds a result map from names to string arrays, exposed both as a public final field and through
 * a getter.
 */
package su.fentelin.paymaster.api.paymaster;

import java.util.Map;

public class ApiChartCurrencyPairList {
    public final Map<String, String[]> result;

    public ApiChartCurrencyPairList(Map<String, String[]> result) {
        this.result = result;
    }

    public Map<String, String[]> getResult() {
        return result;
    }
}
