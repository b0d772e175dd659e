/*
 * Shows the category chart screen: a list of categories of the selected type, a line chart with
 * one line per picked category, and a text giving each picked category's sum for the current
 * period. CategoriesChartViewModel's state flow drives render, while separate LiveData streams
 * feed the list, the period tabs and period changes. Taps in the list go back to the view model as
 * selected or deselected copies of the item.
 */
package pelnotor.categories

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.budget.icon.AppColor
import app.category.AmountParser
import app.navigation.TitledScreen
import app.res.viewBinding
import app.res2.StringIds
import charts.ChartCategoriesAdapter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.ChartCategoryFragmentBinding
import su.fentelin.paymaster.model.CategoryChartListItem
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.transaction.LiteTransaction
import java.math.BigDecimal

/**
 * The categories chart: the categories of the chosen type (expenses or incomes), a line for each
 * one picked (a tap picks it, with a free colour, or drops it), and each picked category's sum over
 * the selected period.
 */
class CategoryChartsFragment : Fragment(), TitledScreen {

    private val viewModel: CategoriesChartViewModel by viewModel()

    private var binding: ChartCategoryFragmentBinding by viewBinding()

    override val titleRes: Int get() = StringIds.chartCategoriesTitle

    /**
     * Tapping a selected item sends its deselected copy. Tapping an unselected item takes the
     * first colour in state.categories that is not AppColor.NONE. When no such colour is left, the
     * tap does nothing, so the free colours cap how many lines can be picked.
     */
    private val adapter = ChartCategoriesAdapter(object : ChartCategoriesAdapter.ChartCategoryCallback {
        override fun onItemClicked(item: CategoryChartListItem) {
            if (item.isSelected) {
                viewModel.onItemClick(item.createDeselected())
            } else {
                viewModel.state.value.categories.firstOrNull { it != AppColor.NONE }
                    ?.let { viewModel.onItemClick(item.createSelected(it)) }
            }
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here, before onViewCreated reads it.
        binding = ChartCategoryFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.monthRadio.setText(StringIds.expenses)
        binding.yearRadio.setText(StringIds.incomes)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.categoryList.layoutManager = LinearLayoutManager(requireContext())
        binding.categoryList.adapter = adapter
        binding.chart.setNoDataText(getString(StringIds.noChartData))

        viewModel.chartsLiveData.observe(viewLifecycleOwner) { adapter.setItems(it) }
        // A new period re-renders from the current state, so the sums text uses that period, and
        // then asks the view model to resync its categories.
        viewModel.onLabelChanged.observe(viewLifecycleOwner) {
            render(viewModel.state.value)
            viewModel.syncPeriodCategories()
        }
        viewModel.tabSelection.observe(viewLifecycleOwner) { period ->
            binding.periodBinding.periodTabs.selectTab(
                when (period) {
                    // Tab indexes: WEEK is 0, MONTH is 1, QUARTER is 2, and any other period is 3.
                    Period.WEEK -> 0
                    Period.MONTH -> 1
                    Period.QUARTER -> 2
                    else -> 3
                }
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // State is collected only while the view is at least STARTED. Collection stops when
            // the view stops and restarts on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::render)
            }
        }
    }

    private fun render(state: CategoriesUiState) {
        binding.loadingProgress.isVisible = state.isLoading
        binding.monthRadio.isChecked = state.type == su.fentelin.paymaster.model.CategoryType.EXPENSE
        binding.yearRadio.isChecked = state.type == su.fentelin.paymaster.model.CategoryType.INCOME

        val sets = ArrayList<ILineDataSet>()
        // Each point becomes an Entry whose x is its position in the series and whose y is its
        // absolute amount, so x matches labels by index, not by date.
        state.charts.forEach { (item, series) ->
            val entries = series.mapIndexed { i, point -> Entry(i.toFloat(), amount(point).toFloat()) }
            sets.add(LineDataSet(entries, item.title).apply { color = Color.parseColor(item.color.hexColor) })
        }
        val chart = binding.chart
        chart.xAxis.valueFormatter = IndexAxisValueFormatter(state.labels)
        chart.data = if (sets.isEmpty()) null else LineData(sets)
        chart.notifyDataSetChanged()
        chart.invalidate()

        // Each picked category's sum over the interval that holds the middle of the selected period.
        val period = viewModel.onLabelChanged.value
        binding.valueText.text = if (period == null) "" else state.charts.entries.joinToString("\n") { (item, series) ->
            val middle = (period.startTime + period.endTime) / 2
            val span = period.endTime - period.startTime
            // Takes the last point dated at or before the period's middle, and keeps it only if
            // the middle falls before the next point's date, or, for the last point, before its
            // date plus the span. Example: period 100..200 gives middle 150 and span 100. Points
            // at 100 and 200 pick index 0, because 150 < 200. A lone point at 30 fails, because
            // 150 < 130 is false, so that sum shows 0.
            val index = series.indices.lastOrNull { series[it].date <= middle }?.takeIf {
                middle < (series.getOrNull(it + 1)?.date ?: (series[it].date + span))
            }
            "${item.title}: ${(index?.let { amount(series[it]) } ?: BigDecimal.ZERO).toPlainString()}"
        }
    }

    /**
     * Amounts are parsed from the point's text and made positive.
     */
    private fun amount(point: LiteTransaction): BigDecimal = AmountParser.parse(point.amount).abs()
}
