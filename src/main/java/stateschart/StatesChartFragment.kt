/*
 * Shows the view model's account balance lines as a line chart whose step is picked with four
 * check boxes. A click calls the view model; the boxes are then ticked from its tabSelection, not
 * from the click itself. Each state the view model emits while the view is started replaces the
 * chart's data whole.
 */
package stateschart

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.TitledScreen
import app.res.LayoutIds
import app.res2.StringIds
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.StateFragmentBinding
import su.fentelin.paymaster.model.Period

/**
 * The states page of the charts (RootChartsFragment page 2): a line per account with its balance at
 * the end of each week, month, quarter or year, the step picked by the check boxes.
 */
class StatesChartFragment : Fragment(LayoutIds.state_fragment), TitledScreen {
    private val binding: StateFragmentBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: StatesChartViewModel by viewModel()

    override val titleRes: Int get() = StringIds.chartStatesTitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chart pages step by week, month, quarter or year: there is no day step.
        binding.checkFirst.isVisible = false
        // If the selected period is not one of these four, the observer leaves every box
        // unchecked.
        val steps = mapOf(
            binding.checkSecond to Period.WEEK,
            binding.checkThird to Period.MONTH,
            binding.checkFourth to Period.QUARTER,
            binding.checkFifth to Period.YEAR,
        )
        binding.checkSecond.setOnClickListener { viewModel.selectWeek() }
        binding.checkThird.setOnClickListener { viewModel.selectMonth() }
        binding.checkFourth.setOnClickListener { viewModel.selectQuarter() }
        binding.checkFifth.setOnClickListener { viewModel.selectYear() }
        viewModel.tabSelection.observe(viewLifecycleOwner) { period ->
            steps.forEach { (box, step) -> box.isChecked = step == period }
        }
        binding.chart.description.isEnabled = false
        binding.chart.setNoDataText(getString(StringIds.noChartData))
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view stops and starts again when it starts; the state flow
            // then hands over its latest state, so the chart is redrawn at once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::render)
            }
        }
    }

    private fun render(state: StatesChartViewModel.StatesState) {
        // Each balance sits at x equal to its period's index, so balances [100, 80, 120] become
        // points (0,100), (1,80) and (2,120), and point i takes labels[i] from the axis formatter.
        val sets = state.lines.map { line ->
            LineDataSet(line.balances.mapIndexed { i, balance -> Entry(i.toFloat(), balance) }, line.title).apply {
                line.color?.let { color = Color.parseColor(it) }
                setDrawValues(false)
            }
        }
        val chart = binding.chart
        chart.xAxis.valueFormatter = IndexAxisValueFormatter(state.labels)
        // With no lines the data is null, so the chart shows the no-data text set in onViewCreated
        // instead of empty axes.
        chart.data = if (sets.isEmpty()) null else LineData(sets.toList<ILineDataSet>())
        // The chart recomputes its axis ranges from the new data before the redraw.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }
}
