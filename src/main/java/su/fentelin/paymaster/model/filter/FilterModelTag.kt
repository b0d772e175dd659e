/*
 * Room row that stores whether a tag is disabled for one filter type.
 */
package su.fentelin.paymaster.model.filter

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets the same tag id have one row for each AccountFilterType.
 */
@Entity(
    tableName = "filter_model_tag",
    primaryKeys = ["id", "account_filter_type"]
)
data class FilterModelTag(
    val id: String,
    val disabled: Boolean,
    @ColumnInfo(name = "account_filter_type")
    val type: AccountFilterType
)
