/*
 * Room join table linking funds to members many-to-many. The composite key allows each fund–member
 * pair once. Cascades delete a link when either side is deleted and rewrite it when either id
 * changes.
 */
package su.fentelin.paymaster.model

import androidx.room.Entity
import androidx.room.ForeignKey
import su.fentelin.paymaster.model.family.Member

@Entity(
  tableName = "fund_member",
  primaryKeys = ["fundId", "memberId"],
  foreignKeys = [ForeignKey(
    entity = Fund::class, parentColumns = ["id"],
    childColumns = ["fundId"], onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE
  ), ForeignKey(
    entity = Member::class, parentColumns = ["member_entity_table_id"],
    childColumns = ["memberId"], onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE
  )]
)
data class FundMember(
  var fundId: String,
  var memberId: String
)
