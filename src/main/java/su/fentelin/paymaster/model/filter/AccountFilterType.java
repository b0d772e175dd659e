/*
 * Enumerates the kinds of account filter and exposes them as a Kotlin EnumEntries list for callers
 * that expect one.
 */
package su.fentelin.paymaster.model.filter;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountFilterType {
    CHART,
    TRANSACTION,
    EXPORT,
    ACCOUNT, PROJECT, CHANGELOG;

    @NotNull
    public static EnumEntries<AccountFilterType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() when the class loads, so getEntries returns one shared read-only
     * list instead of a fresh array copy per call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(AccountFilterType.values());
}
