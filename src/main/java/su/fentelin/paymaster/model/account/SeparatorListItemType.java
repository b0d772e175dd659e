/*
 * Enumerates list entry kinds and exposes them to Kotlin callers as enum entries.
 */
package su.fentelin.paymaster.model.account;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@SuppressWarnings("ALL")
public enum SeparatorListItemType {
    ENTITY,
    SEPARATOR_EXPANDED,
    SEPARATOR_COLLAPSED,
    BASE_SEPARATOR,
    UNKNOWN;

    @NotNull
    public static EnumEntries<SeparatorListItemType> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so the entries keep declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
