/*
 * Gson model of a recognition response with up to three alternative results, read from result,
 * result_2 and result_3. Each Result holds a sum, currency, date, bill, category and a list of
 * probable categories, all as strings. isEmpty decides whether a result carries any usable data at
 * all. toString prints only the first result.
 */
package su.fentelin.paymaster.api.paymaster;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

import app.category.AmountParser;
import su.fentelin.paymaster.utils.StringUtils;

public class RecognitionResult {
    @SerializedName("result")
    @Expose
    private RecognitionResult.Result result;

    @SerializedName("result_2")
    @Expose
    private RecognitionResult.Result result2;

    @SerializedName("result_3")
    @Expose
    private RecognitionResult.Result result3;

    public RecognitionResult.Result getResult() {
        return this.result;
    }

    public RecognitionResult.Result getResult2() {
        return this.result2;
    }

    public RecognitionResult.Result getResult3() {
        return this.result3;
    }

    public void setResult(RecognitionResult.Result result) {
        this.result = result;
    }

    public void setResult2(RecognitionResult.Result result2) {
        this.result2 = result2;
    }

    public void setResult3(RecognitionResult.Result result3) {
        this.result3 = result3;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the first result is included; result2 and result3 are left out of the string.
        return "RecognitionResult{" +
                "result=" + result +
                '}';
    }

    public static class Result {
        @SerializedName("sum")
        @Expose
        private String sum;
        @SerializedName("currency")
        @Expose
        private String currency;

        @SerializedName("probable_category")
        @Expose
        private List<String> probableCategory = null;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("bill")
        @Expose
        private String bill;
        @SerializedName("category")
        @Expose
        private String category;

        /**
         * The no-argument constructor lets Gson create the object before filling its fields from
         * the JSON.
         */
        public Result() {
        }

        public Result(String sum, String currency, List<String> probableCategory, String date, String bill, String category) {
            this.sum = sum;
            this.currency = currency;
            this.probableCategory = probableCategory;
            this.date = date;
            this.bill = bill;
            this.category = category;
        }

        public String getBill() {
            return this.bill;
        }

        public String getCategory() {
            return this.category;
        }

        public String getCurrency() {
            return this.currency;
        }

        public String getDate() {
            return this.date;
        }

        public List<String> getProbableCategory() {
            return this.probableCategory;
        }

        public String getSum() {
            return this.sum;
        }

        /**
         * Returns false as soon as date, bill or category is non-empty or any probable category is
         * non-empty. Otherwise the result counts as empty only when the currency is empty and the
         * parsed sum is zero. If the sum parses to 12.5 or to -3, its absolute value is above
         * zero, so the result is not empty.
         */
        public boolean isEmpty() {
            if (!StringUtils.isEmpty(this.date)) {
                return false;
            }
            if (!StringUtils.isEmpty(this.bill)) {
                return false;
            }
            if (!StringUtils.isEmpty(this.category)) {
                return false;
            }
            List<String> probableCategory;
            // A null or empty list adds nothing, and neither does a list holding only empty
            // strings.
            if ((probableCategory = this.probableCategory) != null && probableCategory.size() > 0) {
                Iterator<String> iterator = probableCategory.iterator();
                while (iterator.hasNext()) {
                    if (!StringUtils.isEmpty(iterator.next())) {
                        return false;
                    }
                }
            }
            // Because of short-circuiting, a non-empty currency returns false without parsing the
            // sum, so the parser only sees sum when currency is empty.
            return StringUtils.isEmpty(this.currency) && !(Math.abs(AmountParser.parse(this.sum).floatValue()) > 0.0f);
        }

        public void setBill(String param) {
            this.bill = param;
        }

        public void setCategory(String param) {
            this.category = param;
        }

        public void setCurrency(String param) {
            this.currency = param;
        }

        public void setDate(String param) {
            this.date = param;
        }

        public void setSum(String param) {
            this.sum = param;
        }

        @NonNull
        @Override
        public String toString() {
            return "Result{" +
                    "sum='" + sum + '\'' +
                    ", currency='" + currency + '\'' +
                    ", probableCategory=" + probableCategory +
                    ", date='" + date + '\'' +
                    ", bill='" + bill + '\'' +
                    ", category='" + category + '\'' +
                    '}';
        }
    }
}
