/*
 * Immutable Room row for one setting, keyed by name, with a boolean, a long and a string slot.
 * Which slot a setting uses is left to the caller. SettingName lists the sum-per-period switches,
 * and each pairs a title with a Period.
 */
package su.fentelin.paymaster.model.divider;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

import su.fentelin.paymaster.model.Period;

@Entity
public class Settings {

	@PrimaryKey
	@NotNull
	public final String name;
	public final boolean boolValue;
	public final long longValue;
	public final String stringValue;

	public Settings(@NonNull String name, boolean boolValue, long longValue,
	                String stringValue) {
		this.name = name;
		this.boolValue = boolValue;
		this.longValue = longValue;
		this.stringValue = stringValue;
	}

	/**
	 * Each title repeats its constant's own name, for example SHOW_SUM_PER_WEEK has the title
	 * "SHOW_SUM_PER_WEEK" and Period.WEEK.
	 */
	public enum SettingName {
		SHOW_SUM_PER_DAY("SHOW_SUM_PER_DAY", Period.DAY),
		SHOW_SUM_PER_WEEK("SHOW_SUM_PER_WEEK", Period.WEEK),
		SHOW_SUM_PER_MONTH("SHOW_SUM_PER_MONTH", Period.MONTH),
		SHOW_SUM_PER_QUARTER("SHOW_SUM_PER_QUARTER", Period.QUARTER),
		SHOW_SUM_PER_YEAR("SHOW_SUM_PER_YEAR", Period.YEAR);

		public final String title;
		public final Period period;

		SettingName(String title, Period period) {
			this.title = title;
			this.period = period;
		}
	}
}
