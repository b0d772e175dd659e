/*
 * Room row keyed by id alone, unlike Pack, so each id holds one createdAt.
 */
package io.nornevel.pack.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ProcessedPack(@PrimaryKey val id: Long, val createdAt: Long)
