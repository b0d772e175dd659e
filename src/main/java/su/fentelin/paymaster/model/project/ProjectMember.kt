/*
 * Room join-table row linking a project to a member, keyed by the pair so each member appears at
 * most once per project. Both foreign keys cascade, so deleting or re-keying a member or project
 * removes or updates its rows here.
 */
package su.fentelin.paymaster.model.project

import androidx.room.Entity
import androidx.room.ForeignKey
import su.fentelin.paymaster.model.family.Member

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Member::class,
            parentColumns = ["member_entity_table_id"],
            childColumns = ["memberId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ProjectData::class,
            parentColumns = ["id"],
            childColumns = ["projectId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    tableName = "project_member",
    primaryKeys = ["projectId", "memberId"]
)
data class ProjectMember(
    var projectId: String,
    var memberId: String
)
