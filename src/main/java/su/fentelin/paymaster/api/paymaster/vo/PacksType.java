/*
 * Two pack kinds, FAMILY and WEB, each with a fixed integer id, 0 and 1, read through getId;
 * getEntries returns the Kotlin EnumEntries list.
 */
package su.fentelin.paymaster.api.paymaster.vo;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PacksType {
    FAMILY(0),
    WEB(1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int id;

    PacksType(int id) {
        this.id = id;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return id;
    }
}
