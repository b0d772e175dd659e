/*
 * Wraps an enum's constant array as a read-only EnumEntries list that keeps the array itself
 * rather than a copy.
 */
package app.enumutil

public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> {
    return EnumEntriesList(entries)
}
