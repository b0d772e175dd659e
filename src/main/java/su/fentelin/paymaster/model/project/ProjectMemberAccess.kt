/*
 * Embeds a member's columns with a selected flag; color comes from its icon.
 */
package su.fentelin.paymaster.model.project

import androidx.room.Embedded
import su.fentelin.paymaster.model.family.Member

data class ProjectMemberAccess(
    @Embedded
    val member: Member,
    val selected: Boolean
) {
    val color get() = member.icon.color()
}
