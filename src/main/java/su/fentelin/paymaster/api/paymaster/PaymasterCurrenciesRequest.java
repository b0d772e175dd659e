/*
 * Builds a request body whose params map holds one entry, keyed by a validated currency pair. The
 * entry holds a from/to time window formatted as "yyyy-MM-dd HH:mm:ss". The nested Date class
 * stores both ends as strings and can turn them back into epoch milliseconds.
 */
package su.fentelin.paymaster.api.paymaster;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import su.fentelin.paymaster.model.TransactionPeriod;

public class PaymasterCurrenciesRequest {

    /**
     * One or more ASCII letters on each side of a single slash: "USD/EUR" matches, while "USD-EUR"
     * or "USD/EUR1" is rejected by the constructor.
     */
    private static Pattern CURRENCY_PAIR_PATTERN = Pattern.compile("^([a-zA-Z]+?)/([a-zA-Z]+?)$");

    @SerializedName("params")
    @Expose
    public final Map<String,Date> params;

    public static class Date{

        public static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        @SerializedName("from")
        @Expose
        private String from;
        @SerializedName("to")
        @Expose
        private String to;

        public Date(String from, String to) {
            this.from = from;
            this.to = to;
        }

        public Date(){

        }

        public Date(long from,long to){
            this.from = df.format(new java.util.Date(from));
            this.to = df.format(new java.util.Date(to));
        }

        /**
         * The shared format keeps whole seconds only, so a Date built from 1500 ms parses back as
         * 1000 ms; a malformed string throws ParseException.
         */
        public long fromUnix() throws ParseException {
            return df.parse(from).getTime();
        }

        public long toUnix() throws ParseException {
            return df.parse(to).getTime();
        }

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setTo(String to) {
            this.to = to;
        }
    }

    public PaymasterCurrenciesRequest(@NonNull String currencyPair, TransactionPeriod period){
        if (!CURRENCY_PAIR_PATTERN.matcher(currencyPair).matches()){
            throw new IllegalArgumentException("invalid format of currencies pair: "+currencyPair);
        }

        Map<String, Date> params = new HashMap<>();
        Date dateParam = new Date();

        Format dfServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Format takes the long as epoch milliseconds; subtracting 1 ms from a start of
        // 12:00:00.000 gives 11:59:59.999, written as "11:59:59", so the window opens one second
        // earlier.
        dateParam.setFrom(dfServer.format(period.getStartTime()-1));
        dateParam.setTo(dfServer.format(period.getCurrentEndTime()));
        params.put(currencyPair, dateParam);
        this.params = params;
    }
}
