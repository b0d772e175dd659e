/*
 * Enum of the kinds of export cell.
 */
package su.fentelin.paymaster.model.export;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CellType {

	NUMBER, TEXT, DATE;

	/**
	 * Built once from values(), so getEntries returns the same shared Kotlin EnumEntries on every
	 * call.
	 */
	private static final EnumEntries<CellType> $ENTRIES = EnumEntriesKt.enumEntries(values());

	@NotNull
	public static EnumEntries<CellType> getEntries() {
		return $ENTRIES;
	}
}
