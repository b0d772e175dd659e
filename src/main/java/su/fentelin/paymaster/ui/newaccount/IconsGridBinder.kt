package su.fentelin.paymaster.ui.newaccount

import app.budget.icon.IconImage
import su.fentelin.paymaster.widget.IconsGridView

/**
 * Fills an icon grid with the pictures of one catalogue page.
 */
object IconsGridBinder {

    @JvmStatic
    fun bind(grid: IconsGridView, images: List<IconImage>) {
        grid.setImages(images)
    }
}
