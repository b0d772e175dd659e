/*
 * Room entity recording a currency pair and which of its codes is the base, keyed by an id that
 * does not depend on the order of the two codes. The convenience constructors derive code1, code2
 * and base from a TrackedCurrencyPairModel or a CurrencyData and delegate to the full constructor
 * through getId.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "currency_direction")
public class CurrencyDirection {

    @NonNull
    @PrimaryKey
    public final String id;
    public final String code1;
    public final String code2;
    public final String base;

    @Ignore
    public CurrencyDirection(String code1, String code2, String base) {
        this(getId(code1, code2), code1, code2, base);
    }

    @Ignore
    public CurrencyDirection(TrackedCurrencyPairModel model) {
        // When the model is reversed, its quote code is recorded as the base.
        this(model.getBase(), model.getQuote(), model.isReversed() ? model.getQuote() : model.getBase());
    }

    @Ignore
    public CurrencyDirection(CurrencyData data) {
        // CurrencyData already applies its reversed flag in getBaseCode, so code1 and base are
        // always the same here.
        this(data.getBaseCode(), data.getQuoteCode(), data.getBaseCode());
    }

    public CurrencyDirection(@NonNull String id, String code1, String code2, String base) {
        this.id = id;
        this.code1 = code1;
        this.code2 = code2;
        this.base = base;
    }

    // Orders the codes so that both directions of a pair share one id
    @NonNull
    public static String getId(String code1, String code2) {
        if (code1 == null)
            throw new NullPointerException("code1 can not by null code2 is " + code2);
        if (code2 == null)
            throw new NullPointerException("code2 can not by null code1 is " + code1);
        // The larger code goes first: ("EUR", "USD") and ("USD", "EUR") both give "USDEUR".
        if (code1.compareTo(code2) > 0)
            return code1 + code2;
        return code2 + code1;
    }
}
