/*
 * Room row holding two embedded currency pairs, their columns kept apart by first_ and second_
 * prefixes.
 */
package su.fentelin.paymaster.model;

import androidx.room.Embedded;

public class Test {
    public String id;
    @Embedded(prefix = "first_")
    public CurrencyPair first;
    @Embedded(prefix = "second_")
    public CurrencyPair second;
    public String fixedValue;
}
