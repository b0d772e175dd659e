/*
 * Room row for a pack, keyed by id and createdAt together, so one id can repeat.
 */
package io.nornevel.pack.vo

import androidx.room.Entity

@Entity(primaryKeys = ["id", "createdAt"])
data class Pack(
    val id: Long,
    val createdAt: Long,
    val payload: String,
    val type: Int
)
