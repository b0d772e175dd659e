/*
 * A read-only List view over an enum's constant array. contains and indexOf take constant time
 * because each constant's ordinal is used as its expected slot instead of scanning the array.
 */
package app.enumutil

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<E>
) : AbstractList<E>(), EnumEntries<E>, Serializable {

    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        // Rejects an index outside 0 until size before the array is read.
        checkElementIndex(index, size)
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    fun containsEntry(element: E): Boolean {
        // Assumes the array is in ordinal order; getOrNull covers an ordinal past the end, and ===
        // rejects a different constant in that slot.
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: E): Int {
        return indexOfEntry(element)
    }

    fun indexOfEntry(element: E): Int {
        val ordinal = element.ordinal
        // For example, with entries [A, B, C], indexOf(C) checks slot 2, finds C and returns 2; if
        // that slot held another constant the result would be -1.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int {
        return lastIndexOfEntry(element)
    }

    // Enum constants are unique, so the last index equals the first one.
    fun lastIndexOfEntry(element: E): Int {
        return indexOf(element)
    }

}
