package app.theme

import app.res2.DrawableIds

/**
 * The pictures of the swipe actions.
 */
object AppIcons {
    fun deleteIcon(): Int = DrawableIds.ic_swipe_delete

    fun editIcon(): Int = DrawableIds.ic_swipe_edit

    fun copyIcon(): Int = DrawableIds.ic_swipe_copy
}
