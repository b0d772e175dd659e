package budget.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.content.IntentCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.categories.CategoryViewModel
import app.res.LayoutIds
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.BaseActivity
import su.fentelin.paymaster.databinding.ActivityNewBudgetBinding
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.CategoriesPack
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.widget.CalculatorLayout

/**
 * The budget editor: a new budget of the list's kind and period ([BudgetEditorViewModel]), or a
 * stored one loaded by its id and saved in its place ([MonthlyBudgetViewModel]). The title is typed,
 * the amount entered on the calculator, a tap on a category adds it to the budget; the entity bar's
 * first button leaves, the second saves and closes once the budget is valid.
 */
class NewBudgetActivity : BaseActivity() {
    private lateinit var binding: ActivityNewBudgetBinding
    private lateinit var viewModel: BudgetEditorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = IntentCompat.getSerializableExtra(intent, EXTRA_TYPE, BudgetType::class.java)
        val id = intent.getStringExtra(EXTRA_ID)
        viewModel = if (id == null) {
            val period = IntentCompat.getSerializableExtra(intent, EXTRA_PERIOD, Period::class.java) ?: Period.MONTH
            getViewModel<BudgetEditorViewModel> { parametersOf(period, type) }
        } else {
            getViewModel<MonthlyBudgetViewModel> { parametersOf(type, id) }
        }
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityNewBudget)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        if (id != null && savedInstanceState == null) {
            viewModel.getCategoriesLive()?.observe(this) { viewModel.loadCategoryBudget(it); categories.notifyDataSetChanged() }
            viewModel.getTagsLive()?.observe(this, viewModel::loadTagBudget)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = categories
        viewModel.categoriesByQuery.observe(this) { categories.items = it; categories.notifyDataSetChanged() }

        binding.calculatorLayout.setCallback(object : CalculatorLayout.Callback {
            override fun onApply() {
                binding.calculatorLayout.visibility = View.GONE
            }

            override fun onValueEntered(value: String, real: BigDecimal) {
                viewModel.amountField.set(real.toPlainString())
            }

            override fun onCancel() {
                binding.calculatorLayout.visibility = View.GONE
            }
        })
        binding.amountText.setOnClickListener { binding.calculatorLayout.visibility = View.VISIBLE }
        binding.entityNavBinding.fabFirst.setOnClickListener { finish() }
        binding.entityNavBinding.fabSecond.setOnClickListener { if (viewModel.save2()) finish() }
    }

    /** The categories of the budget's type, those in the budget checked; a tap adds one. */
    private val categories = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Category> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            layoutInflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = items[position]
            (holder.itemView as CheckedTextView).apply {
                text = category.title
                isChecked = viewModel.isCategoryHidden(CategoryViewModel().also { it.category.set(category) })
                setOnClickListener {
                    viewModel.addCategoriesPack(CategoriesPack(listOf(category)))
                    notifyItemChanged(position)
                }
            }
        }
    }

    companion object {
        private const val EXTRA_ID = "id"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_PERIOD = "period"

        /** A new budget of [type] over [period], or, with [id], the stored budget to edit. */
        fun start(context: Context, type: BudgetType, period: Period?, id: String? = null) {
            context.startActivity(
                Intent(context, NewBudgetActivity::class.java)
                    .putExtra(EXTRA_TYPE, type).putExtra(EXTRA_PERIOD, period).putExtra(EXTRA_ID, id)
            )
        }
    }
}
