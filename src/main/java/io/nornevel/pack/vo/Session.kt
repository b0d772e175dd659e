/*
 * Session id with defaults of packsType 0, an empty weight map and singleTask false; copy() shares
 * weight.
 */
package io.nornevel.pack.vo

import java.util.HashMap

data class Session(
    val id: String,
    val packsType: Int = 0,
    var weight: MutableMap<String, Int> = HashMap(),
    val singleTask: Boolean = false
)
