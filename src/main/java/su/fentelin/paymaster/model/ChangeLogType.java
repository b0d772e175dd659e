/*
 * Lists the kinds of change-log entries and exposes them as a Kotlin EnumEntries list, built once
 * from values().
 */
package su.fentelin.paymaster.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChangeLogType {

    EDIT_TRANSACTION,
    DELETE_TRANSACTION,
    EDIT_ACCOUNT,
    DELETE_ACCOUNT,
    DIVIDER;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(ChangeLogType.values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

}
