package su.fentelin.paymaster.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored preference: its value as text and the type to read it back as.
 */
@Entity
data class PrefsHolder(
    @PrimaryKey
    val key: Preference,
    val value: String?,
    val type: PrefType?
)
