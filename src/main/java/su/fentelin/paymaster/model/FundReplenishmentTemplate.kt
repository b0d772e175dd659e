/*
 * Stored replenishment template; the Room-ignored no-argument constructor builds a blank one with
 * a random id, zero amount and Int.MIN_VALUE order.
 */
package su.fentelin.paymaster.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.math.BigDecimal
import java.util.UUID

@Entity
data class FundReplenishmentTemplate(
		@PrimaryKey(autoGenerate = false) val id: String,
		val amount: BigDecimal,
		val currencyCode: String,
		val orderIndex: Int) {

	@Ignore
	constructor() : this(UUID.randomUUID().toString(), BigDecimal.ZERO, "", Int.MIN_VALUE)
}
