/*
 * Carries text to be recognized, with optional sender, title and package fields, for
 * kotlinx.serialization; key defaults to -1.
 */
package ksa.paymaster.shared.entity

import kotlinx.serialization.Serializable

@Serializable
data class RecognitionRequest(
    val text: String,
    val key: Int = -1,
    val from: String? = null,
    val title: String? = null,
    val pkg: String? = null,
    // Local only, never sent over the wire
    @kotlinx.serialization.Transient
    val localId: String = ""
) {
    /**
     * Counts both a null and an empty from as absent.
     */
    fun hasFrom(): Boolean = !from.isNullOrEmpty()
}
