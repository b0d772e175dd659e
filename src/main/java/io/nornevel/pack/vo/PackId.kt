/*
 * Wraps a string id, and its toString prints Id(id=...) rather than PackId.
 */
package io.nornevel.pack.vo

data class PackId(val id: String) {
    override fun toString(): String = "Id(id=$id)"
}
