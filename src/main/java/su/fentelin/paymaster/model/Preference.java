/*
 * Preference keys, here a single constant, exposed through a Kotlin EnumEntries view built once
 * from values().
 */
package su.fentelin.paymaster.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Preference {
    ACCOUNTS_INITIAL_BALANCE_CALCULATED_2;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
