/*
 * Each check box only asks the view model to flip one period's flag. The state flow comes back and
 * is collected only while the view is at least STARTED. Each emitted state is drawn whole by
 * render, which sets every box, the axis range and the chart data, so the view holds no state of
 * its own.
 */
package ui.chart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.res.LayoutIds
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.StateFragmentBinding
import su.fentelin.paymaster.model.Period

/**
 * The costs chart (Destinations.chartSpec): a line of costs per kind of period, each shown or hidden by its
 * check box (day, week, month, quarter, year).
 */
class ChartFragment : Fragment(LayoutIds.state_fragment) {
    private val binding: StateFragmentBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: CostChartViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A click does not decide the box's final look; render overwrites isChecked from the next
        // state.
        binding.checkFirst.setOnClickListener { viewModel.toggleFirstOption() }
        binding.checkSecond.setOnClickListener { viewModel.toggleSecondOption() }
        binding.checkThird.setOnClickListener { viewModel.toggleThirdOption() }
        binding.checkFourth.setOnClickListener { viewModel.toggleFourthOption() }
        binding.checkFifth.setOnClickListener { viewModel.toggleFifthOption() }
        binding.chart.description.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the flow's
            // current state when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    private fun render(state: ChartState) {
        val shown = mapOf(
            Period.DAY to state.isFirstOptionEnabled,
            Period.WEEK to state.isSecondOptionEnabled,
            Period.MONTH to state.isThirdOptionEnabled,
            Period.QUARTER to state.isFourthOptionEnabled,
            Period.YEAR to state.isFifthOptionEnabled,
        )
        binding.checkFirst.isChecked = state.isFirstOptionEnabled
        binding.checkSecond.isChecked = state.isSecondOptionEnabled
        binding.checkThird.isChecked = state.isThirdOptionEnabled
        binding.checkFourth.isChecked = state.isFourthOptionEnabled
        binding.checkFifth.isChecked = state.isFifthOptionEnabled
        // Periods missing from shown give null, not false, so their lines stay. For example, with
        // WEEK off, only the WEEK set is dropped.
        val sets = state.dateCosts.filterKeys { shown[it] != false }.values.toList<ILineDataSet>()
        binding.chart.axisLeft.axisMinimum = 0f
        // The y axis is pinned from 0 to maxCost so it does not rescale as lines are hidden.
        binding.chart.axisLeft.axisMaximum = state.maxCost
        // With every line hidden, the data is set to null rather than an empty LineData.
        binding.chart.data = if (sets.isEmpty()) null else LineData(sets)
        // The chart is redrawn for the new data and axis.
        binding.chart.invalidate()
    }
}
