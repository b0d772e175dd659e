/*
 * Three-way selection state: All, Partial or Nothing. getEntries exposes the constants as a Kotlin
 * EnumEntries list in declaration order.
 */
package su.fentelin.paymaster.model.transaction;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChildrenSelection {

    All, Partial, Nothing;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
