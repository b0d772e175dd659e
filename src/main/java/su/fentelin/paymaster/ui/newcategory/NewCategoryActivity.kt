package su.fentelin.paymaster.ui.newcategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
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

    private val viewModel: CategoryViewModel by viewModel()

    private lateinit var binding: ActivityNewCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityNewCategory)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null
        val type = intent.getSerializableExtra("type") as CategoryType?
        viewModel.load(type ?: CategoryType.EXPENSE, intent.getStringExtra("id"))
        binding.switchView.isEnabled = intent.getBooleanExtra("editable", true)
        findViewById<View>(ViewIds.fabFirst).setOnClickListener { finish() }
        findViewById<View>(ViewIds.fabSecond).setOnClickListener { viewModel.save() }
        viewModel.savedLive.observe(this) { finish() }
    }

    companion object {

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
