package io.nornevel.pack.vo

/**
 * A task or answer sent to the sync server in a pack, under the id of that pack.
 */
interface PackItem {
    var packageId: Long
}
