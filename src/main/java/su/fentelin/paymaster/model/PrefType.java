/*
 * Kinds of value a stored preference can hold, with a Kotlin EnumEntries list built once from
 * values().
 */
package su.fentelin.paymaster.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PrefType {
    BOOL,
    INT,
    STRING;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
