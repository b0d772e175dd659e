/*
 * Room-mapped category row whose icon fields are flattened into its own columns; parent and order
 * fields are stored, while child and member details are held only in memory.
 */
package su.fentelin.paymaster.model.category

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Ignore
import app.budget.icon.Icon2
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.family.Member

data class CategoryEntity @JvmOverloads constructor(
        val id: String,

        @Embedded val icon: Icon2,

        val title: String?,

        val type: CategoryType,

        @ColumnInfo(name = "orderIndex") val orderIndex: Long,

        val memberId: String?,

        val showChildren: Boolean,

        val parentId: String?,

        @Ignore
        val hasChildren: Boolean = true,

        @Ignore
        val member: Member? = null
) {
}
