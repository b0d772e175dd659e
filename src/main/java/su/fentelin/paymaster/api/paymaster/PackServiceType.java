/*
 * Two service kinds, FAMILY and WEB, with getEntries exposing the Kotlin EnumEntries list built
 * from values().
 */
package su.fentelin.paymaster.api.paymaster;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PackServiceType {
    FAMILY,
    WEB;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
