/*
 * Wraps a list of Pack values under the field name result.
 */
package io.nornevel.pack.vo

data class ReceiveData(val result: List<Pack>)
