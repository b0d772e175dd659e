/*
 * Room row for table demo_info: a demo-mode flag plus starUseDemoMode, keyed by an id that
 * defaults to 0.
 */
package su.fentelin.paymaster.model.metadata

import androidx.room.Entity

@Entity(tableName = "demo_info", primaryKeys = ["id"])
data class DemoInfo(
    val isDemoMode: Boolean,
    val starUseDemoMode: Long,
    val id: Int = 0
) {
    override fun toString(): String {
        return "DemoInfo(isDemoMode=$isDemoMode, starUseDemoMode=$starUseDemoMode, id=$id)"
    }
}
