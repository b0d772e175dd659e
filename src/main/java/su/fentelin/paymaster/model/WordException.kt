/*
 * Room entity holding one row per distinct word, with an isFromServer flag.
 */
package su.fentelin.paymaster.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class WordException(
	@PrimaryKey
	var word: String,
	var isFromServer: Boolean
)
