/*
 * show packs the arguments, with enums stored as their names, and the dialog rebuilds them with
 * valueOf. While the dialog is open, the picked image and colour live in two fields that the
 * picture grid and the colour swatches overwrite. Only OK turns them into an Icon2 and sets it as
 * the fragment result. Cancel closes the dialog without any result.
 */
package iconpicker

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.asLiveData
import org.koin.android.ext.android.inject
import su.fentelin.paymaster.data.db.PaymasterDb
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import su.fentelin.paymaster.widget.IconsGridView
import su.fentelin.paymaster.widget.style.CellStyle

/**
 * The icon picker: a picture from the offered groups and one of the app's colours or the user's own. The choice is
 * handed back as the fragment result "icon_picker_result" with the Icon2 under "selected_icon".
 */
object IconPicker {

    const val RESULT_KEY = "icon_picker_result"
    const val SELECTED_ICON = "selected_icon"

    fun show(
        iconTags: Array<IconImage.TagItem>,
        initialIcon: Icon2?,
        category: CellStyle,
        fragmentManager: FragmentManager,
    ) {
        IconPickerDialog().apply {
            // A group or style name that matches no entry makes valueOf throw when the dialog is
            // built.
            arguments = bundleOf(
                "groups" to iconTags.map { it.name }.toTypedArray(),
                "initial" to initialIcon,
                "style" to category.name,
            )
        }.show(fragmentManager, RESULT_KEY)
    }
}

class IconPickerDialog : DialogFragment() {

    private val db: PaymasterDb by inject()

    /**
     * These are the defaults when no initial icon is given.
     */
    private var image = IconImage.IC_1
    private var color = AppColor.BLUE.hexColor

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        (args.getParcelable<Icon2>("initial"))?.let {
            image = it.image
            color = it.color
        }
        // Without groups the list is empty, so the grid shows no pictures.
        val groups = args.getStringArray("groups").orEmpty().map { IconImage.TagItem.valueOf(it) }
        // A missing style falls back to COMMON.
        val style = CellStyle.valueOf(args.getString("style") ?: CellStyle.COMMON.name)
        val context = requireContext()
        // This is 48 dp in pixels, the height of each swatch row.
        val size = (48 * resources.displayMetrics.density).toInt()

        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val pictures = IconsGridView(context).apply {
            // A picture that belongs to several groups is listed only once.
            setImages(groups.flatMap { it.images }.distinct())
            applyFilter(color, style)
            setSelectedValues(image.ordinal, 0)
            setSelectIconListener { icon, _ -> image = icon.image }
        }
        // Builds a row of equal-width round swatches, one per hex string. The old views are
        // removed first, so the row can be rebuilt when its colours change. A tap makes that
        // colour the choice and retints the grid with it. A string that Color.parseColor cannot
        // read throws IllegalArgumentException.
        fun swatches(row: LinearLayout, hexes: List<String>) {
            row.removeAllViews()
            hexes.forEach { hex ->
                row.addView(ImageView(context).apply {
                    contentDescription = hex
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor(hex))
                    }
                    setOnClickListener {
                        color = hex
                        pictures.applyFilter(color, style)
                    }
                }, LinearLayout.LayoutParams(0, size, 1f))
            }
        }
        val colours = LinearLayout(context)
        // NONE gets no swatch.
        swatches(colours, AppColor.entries.filter { it != AppColor.NONE }.map { it.hexColor })
        // then the user's own, from Settings' icon colours
        val ownColours = LinearLayout(context)
        // The dialog's lifecycle bounds this observation. Each emission rebuilds the row from the
        // stored colours, in their order and with duplicates kept.
        db.nestedCategoryDao().observeAll().asLiveData().observe(this) { stored -> swatches(ownColours, stored.map { it.color }) }
        content.addView(pictures)
        content.addView(colours)
        content.addView(ownColours)

        // OK sets the fragment result. Cancel has a null listener, so it only closes the dialog.
        return AlertDialog.Builder(context)
            .setView(ScrollView(context).apply { addView(content) })
            .setPositiveButton(android.R.string.ok) { _, _ ->
                setFragmentResult(IconPicker.RESULT_KEY, bundleOf(IconPicker.SELECTED_ICON to Icon2(image, color)))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
