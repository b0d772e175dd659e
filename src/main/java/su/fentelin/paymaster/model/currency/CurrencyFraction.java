/*
 * Room entity that stores an integer value for each currency code and fraction type. The code and
 * fractionType pair is the composite primary key, so each pair occurs at most once.
 */
package su.fentelin.paymaster.model.currency;

import CurrencyTypes.FractionType;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

@Entity(primaryKeys = {"code","fractionType"})
public class CurrencyFraction {

	@NonNull
	public String code;
	@NonNull
	public FractionType fractionType;
	public int value;

	// Room builds rows through this constructor and fills the public fields, since the other one
	// is marked @Ignore.
	public CurrencyFraction() {
	}

	@Ignore
	public CurrencyFraction(@NonNull String code, @NonNull FractionType fractionType, int value) {
		this.code = code;
		this.fractionType = fractionType;
		this.value = value;
	}
}
