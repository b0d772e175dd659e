/*
 * Mutable Room entity for one currency, keyed by its code, with a type, an optional display symbol
 * and a timestamp. Room uses the empty constructor and the setters, because the full constructor
 * is marked @Ignore.
 */
package su.fentelin.paymaster.model.currency;

import CurrencyTypes.CurrencyType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@Entity
public class CurrencyInfo {

	@PrimaryKey
	@NotNull
	private String code;
	private CurrencyType type;
	@Nullable
	private String symbol;
	private long timestamp;

	@Ignore
	public CurrencyInfo(@NonNull String code, CurrencyType type, @Nullable String symbol, long timestamp) {
		this.code = code;
		this.type = type;
		this.symbol = symbol;
		this.timestamp = timestamp;
	}

	public CurrencyInfo() {

	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CurrencyInfo that = (CurrencyInfo) o;
		// Only code and type take part, here and in hashCode. Two records that differ just in
		// symbol or timestamp are equal, and one replaces the other when used in a set or as a map
		// key.
		return code.equals(that.code) &&
				type == that.type;
	}

	@NonNull
	public String getCode() {
		return code;
	}

	@Nullable
	public String getSymbol() {
		return symbol;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public CurrencyType getType() {
		return type;
	}

	@Override
	public int hashCode() {
		return Objects.hash(code, type);
	}

	public void setCode(@NonNull String code) {
		this.code = code;
	}

	public void setSymbol(@Nullable String symbol) {
		this.symbol = symbol;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setType(CurrencyType type) {
		this.type = type;
	}
}
