/*
 * Builds two back-to-back date ranges for a rate comparison, each serialized by Gson as start and
 * end strings. after covers the latest span of getCountInterval() steps, ending at index 0. before
 * covers the span of equal length just before it, so before's end equals after's start.
 */
package su.fentelin.paymaster.api.paymaster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;

import su.fentelin.paymaster.model.period.PeriodHelper;

public class ComparisonDates {
    /**
     * Turns epoch millis into the range strings; the pattern has no zone, so the device's default
     * time zone applies.
     */
    public static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public final Date before;
    public final Date after;

    public ComparisonDates(Date before, Date after) {
        this.before = before;
        this.after = after;
    }

    public ComparisonDates(PeriodHelper periodHelper) {
        // With getCountInterval() of 7, after runs from index -7 to 0 and before from -14 to -7.
        long afterBegin = periodHelper.getDateByIndex(-1 * periodHelper.getCountInterval()).getTime();
        long afterEnd = periodHelper.getDateByIndex(0).getTime();
        long beforeBegin = periodHelper.getDateByIndex(-2 * periodHelper.getCountInterval()).getTime();

        this.after = new Date(df.format(afterBegin), df.format(afterEnd));
        this.before = new Date(df.format(beforeBegin), df.format(afterBegin));
    }

    public class Date {
        @SerializedName("start")
        @Expose
        private String from;

        @SerializedName("end")
        @Expose
        private String to;

        public Date(String from, String to) {
            this.from = from;
            this.to = to;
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
}
