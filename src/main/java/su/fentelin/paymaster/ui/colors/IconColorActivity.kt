package su.fentelin.paymaster.ui.colors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.util.databinding.IconColorActivityBinding

/** Settings screen of the icon colours: the user's own palette, to add to, type over and prune. */
class IconColorActivity : ServiceBoundActivity() {

    private val viewModel: IconColorViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = IconColorActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.icon_colors_title)
        }
        val adapter = IconColorAdapter(viewModel)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@IconColorActivity)
            this.adapter = adapter
        }
        (binding.root as ViewGroup).addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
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
