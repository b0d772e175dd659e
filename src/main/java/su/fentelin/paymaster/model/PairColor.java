/*
 * Holds a color with a base name, a quote name and a reversed flag, exposed both as public final
 * fields and as getters. pairName orders the two names by that flag, while the fields themselves
 * are never swapped.
 */
package su.fentelin.paymaster.model;

import app.budget.icon.AppColor;

public class PairColor implements Colored {
    public final AppColor color;
    public final String base;
    public final String quote;
    public final boolean reversed;

    public PairColor(AppColor color, String base, String quote, boolean reversed) {
        this.color = color;
        this.base = base;
        this.quote = quote;
        this.reversed = reversed;
    }

    @Override
    public AppColor getColor() {
        return color;
    }

    public String getBase() {
        return base;
    }

    public String getQuote() {
        return quote;
    }

    public boolean isReversed() {
        return reversed;
    }

    /**
     * Example: base "USD" and quote "EUR" give "USD/EUR", or "EUR/USD" when reversed.
     */
    public String pairName() {
        return reversed ? quote + "/" + base : base + "/" + quote;
    }

    @Override
    public String toString() {
        return "PairColor{" +
                "color=" + color +
                ", base='" + base + '\'' +
                ", quote='" + quote + '\'' +
                ", reversed=" + reversed +
                '}';
    }
}
