/*
 * Room entity stored in table SmsAddress, keyed by sender address, linking it to an optional
 * account, a sender type and a string whitelist.
 */
package su.fentelin.paymaster.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name differs from the class name, so queries must use SmsAddress.
 */
@Entity(tableName = "SmsAddress")
data class MessageSender(
        @PrimaryKey val address: String,
        var accountId: String?,
        var type: SenderType,
        var isFromServer: Boolean,
        var isActive: Boolean,
        var whiteList: List<String>,
)
