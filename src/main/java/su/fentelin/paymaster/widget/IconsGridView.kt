package su.fentelin.paymaster.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import su.fentelin.paymaster.widget.style.CellStyle

/**
 * One page of the icon pager: the pictures of a catalogue page in a grid, drawn in the chosen
 * colour; the selected one sits on a cell of that colour. Each cell is tagged with its IconImage.
 */
class IconsGridView(context: Context) : GridLayout(context) {

    fun interface OnSelectIconListener {
        fun onIconSelected(icon: Icon2, sender: IconsGridView)
    }

    private var listener: OnSelectIconListener? = null
    private var color = AppColor.RED.hexColor
    private var style: CellStyle? = null

    var selectedView: View? = null
        private set

    init {
        columnCount = 5
    }

    fun getIconColor(): String = color

    fun setSelectIconListener(listener: OnSelectIconListener?) {
        this.listener = listener
    }

    fun setImages(images: List<IconImage>) {
        removeAllViews()
        val size = (48 * resources.displayMetrics.density).toInt()
        images.forEach { image ->
            addView(ImageView(context).apply {
                tag = image
                setImageResource(image.getResId(context))
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setOnClickListener {
                    select(this)
                    listener?.onIconSelected(Icon2(image, color), this@IconsGridView)
                }
            }, size, size)
        }
        refresh()
    }

    fun clearSelection() = select(null)

    /** Selects the picture with the given ordinal; the second value is not used by the grid. */
    fun setSelectedValues(primaryValue: Int, secondaryValue: Int) {
        select((0 until childCount).map { getChildAt(it) }
            .firstOrNull { (it.tag as? IconImage)?.ordinal == primaryValue })
    }

    fun applyFilter(color: String, style: CellStyle?) {
        this.color = color
        this.style = style
        refresh()
    }

    private fun select(view: View?) {
        selectedView = view
        refresh()
    }

    private fun refresh() {
        val argb = Color.parseColor(color)
        for (i in 0 until childCount) {
            val cell = getChildAt(i) as ImageView
            val chosen = cell == selectedView
            cell.setColorFilter(if (chosen) Color.WHITE else argb)
            cell.background = if (chosen) GradientDrawable().apply {
                shape = if (style == CellStyle.SQUARE) GradientDrawable.RECTANGLE else GradientDrawable.OVAL
                setColor(argb)
            } else null
        }
    }
}
