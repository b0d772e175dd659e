/*
 * Request body for a rate-change call whose method name is fixed to get_rate_change. Each Params
 * pairs a from/to currency with the comparison date ranges.
 */
package su.fentelin.paymaster.api.paymaster;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymasterCurrencyChangesRequest {
    public final String method;
    public final List<Params> params;

    public PaymasterCurrencyChangesRequest(List<Params> params) {
        this.method = "get_rate_change";
        this.params = params;
    }

    public static class Currency {
        public final String from;
        public final String to;

        public Currency(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class Params {
        public final Currency currency;
        /**
         * Renamed so the ranges appear in the JSON under date rather than comparisonDates.
         */
        @SerializedName("date")
        public final ComparisonDates comparisonDates;

        public Params(Currency currency, ComparisonDates comparisonDates) {
            this.currency = currency;
            this.comparisonDates = comparisonDates;
        }
    }
}
