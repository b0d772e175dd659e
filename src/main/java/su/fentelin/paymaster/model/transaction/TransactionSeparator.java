/*
 * Value object for a separator's state, its period and its income and expense totals, with
 * equality over all four fields.
 */
package su.fentelin.paymaster.model.transaction;

import java.math.BigDecimal;
import java.util.Objects;

import su.fentelin.paymaster.model.Period;

public class TransactionSeparator {

    public final TransactionSeparatorState separatorState;
    public final Period period;
    public final BigDecimal incomes;
    public final BigDecimal expenses;

    public TransactionSeparator(TransactionSeparatorState separatorState, Period period,
                                BigDecimal incomes, BigDecimal expenses) {
        this.separatorState = separatorState;
        this.period = period;
        this.incomes = incomes;
        this.expenses = expenses;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransactionSeparator that = (TransactionSeparator) o;
        // period is compared with ==, so it must be the same Period instance. The totals use
        // BigDecimal.equals, which also compares scale, so 1.0 and 1.00 count as different.
        return separatorState == that.separatorState
                && period == that.period
                && Objects.equals(incomes, that.incomes)
                && Objects.equals(expenses, that.expenses);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, keeping the two consistent.
        return Objects.hash(separatorState, period, incomes, expenses);
    }
}
