/*
 * Wraps a list of Pack values under the field name data.
 */
package io.nornevel.pack.vo

data class SyncData(val data: List<Pack>)
