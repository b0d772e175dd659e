/*
 * Builds the icon-colour settings screen in code: a list added under the inflated layout's root,
 * fed by the view model's colours. Swatch taps and the add row open the colour picker. The picker
 * answers through a fragment result keyed "color_picker_result", which the view model stores, and
 * the list then refreshes from the observed colours.
 */
package su.fentelin.paymaster.ui.colors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.ColorPickerDialog
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.util.databinding.IconColorActivityBinding

/** Settings screen of the icon colours: the user's own palette, to add to and change through the colour picker, type over and prune. */
class IconColorActivity : ServiceBoundActivity() {

    private val viewModel: IconColorViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent. The root must be a ViewGroup, because the list is added to it
        // below.
        val binding = IconColorActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.icon_colors_title)
        }
        val adapter = IconColorAdapter(viewModel) { ColorPickerDialog.show(it, supportFragmentManager) }
        // Registered in onCreate with the activity as lifecycle owner, so a result delivered after
        // recreation still reaches the view model. The !! expects every result to carry a "color"
        // parcel.
        supportFragmentManager.setFragmentResultListener("color_picker_result", this) { _, result ->
            viewModel.save(result.getParcelable("color")!!)
        }
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@IconColorActivity)
            this.adapter = adapter
        }
        (binding.root as ViewGroup).addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The adapter appends its add row after the colours on every update.
        viewModel.colors.observe(this) { adapter.submitColors(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, IconColorActivity::class.java))
        }
    }
}
