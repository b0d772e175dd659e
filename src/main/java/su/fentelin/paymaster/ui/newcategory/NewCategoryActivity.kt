/*
 * Builds the category editor from a data-bound layout whose view model comes from Koin, loads the
 * requested category into it, and wires the entity bar and an icon grid. Picking a picture opens
 * the shared icon picker. Its result comes back through the fragment manager under the picker's
 * result key and is written into the view model's switchListener2 field. That same field gives the
 * starting colour for the next pick. The save button only asks the view model to save; the screen
 * closes when savedLive emits.
 */
package su.fentelin.paymaster.ui.newcategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import iconpicker.IconPicker
import su.fentelin.paymaster.widget.style.CellStyle
import androidx.databinding.DataBindingUtil
import app.res.LayoutIds
import app.res.ViewIds
import viewmodel.CategoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.BaseActivity
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.util.databinding.ActivityNewCategoryBinding

/**
 * Creates a category of the type given under "type", or edits the one whose id comes under "id".
 * The entity bar's first button leaves without saving, the second saves and closes.
 */
class NewCategoryActivity : BaseActivity() {

    /**
     * Resolved lazily by Koin's viewModel delegate, so it is created on first use in onCreate and
     * lives in the activity's ViewModelStore across configuration changes.
     */
    private val viewModel: CategoryViewModel by viewModel()

    /**
     * Set at the top of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNewCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleOwner must be set on the returned binding so that LiveData used in the layout
        // expressions updates the views.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityNewCategory)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null
        // A missing type extra gives null, and load then falls back to EXPENSE; an extra holding
        // some other Serializable makes this cast throw.
        val type = intent.getSerializableExtra("type") as CategoryType?
        viewModel.load(type ?: CategoryType.EXPENSE, intent.getStringExtra("id"))
        // Without the extra the switch stays enabled; start always passes it.
        binding.switchView.isEnabled = intent.getBooleanExtra("editable", true)
        findViewById<View>(ViewIds.fabFirst).setOnClickListener { finish() }
        // Closing is left to the savedLive observer below, so the screen stays open until the view
        // model reports the save.
        findViewById<View>(ViewIds.fabSecond).setOnClickListener { viewModel.save() }
        viewModel.savedLive.observe(this) { finish() }
        // The icon list: a picture opens the icon picker on it, where its colour is chosen too.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 5)
        // The grid shows only the COMMON tag's pictures, five per row, while the picker it opens
        // offers every tag's images.
        binding.recyclerView.adapter = IconsAdapter(IconImage.TagItem.COMMON.images) { image ->
            val color = viewModel.switchListener2.get()?.color ?: AppColor.BLUE.hexColor
            // The picker opens with the tapped picture preselected in the current icon's colour,
            // or in blue when no icon is set yet.
            IconPicker.show(IconImage.TagItem.all(), Icon2(image, color), CellStyle.COMMON, supportFragmentManager)
        }
        // Registered with this activity as lifecycle owner, so a result is delivered only while
        // the activity is at least started; a bundle without SELECTED_ICON changes nothing.
        supportFragmentManager.setFragmentResultListener(IconPicker.RESULT_KEY, this) { _, result ->
            @Suppress("DEPRECATION")
            result.getParcelable<Icon2>(IconPicker.SELECTED_ICON)?.let { viewModel.switchListener2.set(it) }
        }
    }

    /** One picture a cell; a tap hands it to [onPick]. */
    private class IconsAdapter(private val images: List<IconImage>, private val onPick: (IconImage) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // A 48 dp square converted to pixels: at density 2.0 that is 96 px.
            val size = (48 * parent.resources.displayMetrics.density).toInt()
            // A bare ImageView in an anonymous holder; there is one view type, so viewType is
            // ignored.
            return object : RecyclerView.ViewHolder(ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) }) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = images[position]
            (holder.itemView as ImageView).setImageResource(image.getResId(holder.itemView.context))
            // The listener is replaced on every bind, so a recycled cell hands over the image now
            // at its position.
            holder.itemView.setOnClickListener { onPick(image) }
        }
    }

    companion object {

        /**
         * A null type becomes EXPENSE in onCreate, and a null id is stored as a missing id extra.
         */
        fun start(context: Context, type: CategoryType?, id: String?, editable: Boolean) {
            context.startActivity(
                Intent(context, NewCategoryActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("entity", "category")
                    .putExtra("id", id)
                    .putExtra("editable", editable)
            )
        }
    }
}
