/*
 * Records one currency pair rate at one date as a Room row keyed by name and date, keeping the
 * rate as text. value parses that text through AmountParser into a float for charting as a
 * Normalizable.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import app.category.AmountParser;

@Entity(
        tableName = "chart_currency_pair",
        primaryKeys = {
                "name",
                "date"
        }
)
public class ChartCurrencyPair implements Normalizable {

    @NonNull
    private final String name;
    private final long date;
    // Kept as text, so equals and hashCode compare the exact string rather than the number: "1.0"
    // and "1.00" make unequal objects.
    private final String value;

    public ChartCurrencyPair(@NonNull String name, long date, String value) {
        this.name = name;
        this.date = date;
        this.value = value;
    }

    @Override
    public float getWidth(float containerWidth, int count) {
        return 0;
    }

    @Override
    public float getY(float gridHeight, float step, float minOnChart) {
        return 0;
    }

    @Override
    public float normalValue() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;
        ChartCurrencyPair that = (ChartCurrencyPair) object;
        if (date != that.date)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    public long getDate() {
        return date;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Folds the 64-bit date into an int by XORing its high and low halves; for date
        // 0x100000005 that gives 1 ^ 5 = 4.
        result = 31 * result + (int) (date ^ (date >>> 32));
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChartCurrencyPair{" +
                "name='" + name + '\'' +
                ", date=" + date +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public float value() {
        // Narrows the parsed amount to float, so digits beyond float precision are lost in the
        // chart value.
        return AmountParser.parse(value).floatValue();
    }
}
