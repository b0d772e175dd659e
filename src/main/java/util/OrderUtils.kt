package util

object OrderUtils {

    /** Position of [item] in [list] by equality; -1 when absent. */
    @JvmStatic
    fun <T> indexOf(list: List<T>, item: T): Int = list.indexOf(item)
}
