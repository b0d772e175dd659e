/*
 * Shows expenses and incomes as a grouped bar chart, one pair of bars per x-axis label, with a row
 * of period tabs above it. The view is inflated in onCreateView, and onViewCreated then sets up
 * the chart's renderers, axes, legend and gestures once before observing the view model. Each new
 * ChartData rebuilds the whole BarData and refits the x axis and zoom. A progress dialog shows the
 * loading percentage. The resumed flag, kept by onResume and onPause, stops that dialog from
 * appearing while the fragment is paused.
 */
package app.chart

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.distinctUntilChanged
import app.chart.BaseBindingFragment
import app.base.ChartXAxisRenderer
import app.base.PrefixFormatter
import app.dialog.ProgressDialogs
import app.res.LayoutIds
import app.res.viewBinding
import app.res2.ColorIds
import app.res2.StringIds
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel
import renderers.ChartBarRenderer
import su.fentelin.paymaster.databinding.BarChartFragmentBinding
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.TransactionPeriod

class TransactionChartFragment : BaseBindingFragment() {

    private val viewModel: ChartViewModel by viewModel()

    private var binding: BarChartFragmentBinding by viewBinding<BarChartFragmentBinding>()

    /**
     * True only between onResume and onPause; renderChart reads it to decide whether a progress
     * dialog may be shown.
     */
    private var resumed = false

    override fun onInitialize() = Unit

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Assigned here because onViewCreated and every observer callback read binding afterwards.
        binding = DataBindingUtil.inflate(
                inflater,
                LayoutIds.barChartFragment,
                container,
                false
        )
        // Forces the period tab row to be visible.
        binding.layoutPeriod.root.isVisible = true

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(StringIds.chartTitle)
        resumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.chart) {
            // The renderers are replaced before any data is set, so every draw goes through these
            // instances.
            renderer = ChartBarRenderer(
                this,
                animator,
                viewPortHandler,
                requireContext().applicationContext
            )

            setXAxisRenderer(
                ChartXAxisRenderer(
                    viewPortHandler,
                    xAxis,
                    getTransformer(YAxis.AxisDependency.LEFT)
                )
            )

            xAxis.granularity = 1f
            xAxis.setDrawGridLines(true)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawLabels(true)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.textSize = 12f
            xAxis.textColor = Color.WHITE

            // Bars start at zero on the left axis, and the right axis is disabled below.
            axisLeft.also { yAxis ->
                yAxis.setDrawAxisLine(false)
                yAxis.textSize = 12f
                yAxis.textColor = Color.WHITE
                yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)

                yAxis.setDrawLabels(true)
                yAxis.setDrawZeroLine(false)
                yAxis.gridColor = Color.parseColor("#54ffffff")
                yAxis.labelCount = 4

                yAxis.axisMinimum = 0f
                yAxis.valueFormatter = PrefixFormatter()
            }

            isAutoScaleMinMaxEnabled = true
            setExtraBottomOffset(32f)
            // The border reuses the grid colour so the frame matches the horizontal grid lines.
            setBorderColor(axisLeft.gridColor)
            setDrawBorders(true)
            axisRight.isEnabled = false
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            legend.form = Legend.LegendForm.CIRCLE
            legend.textColor = Color.WHITE
            legend.textSize = 14f
            // Dragging and scaling work only along x, so zooming never changes the vertical range.
            isDragXEnabled = true
            isDragYEnabled = false
            setPinchZoom(true)
            setDoubleTapToZoomEnabled(true)
            isScaleXEnabled = true
            isScaleYEnabled = false
            setDrawGridBackground(false)
            setDrawValueAboveBar(false)
            setHighlightPerTapEnabled(false)
            setHighlightFullBarEnabled(false)
            setNoDataTextColor(Color.WHITE)
            setNoDataText(getString(StringIds.noChartData))
            description.isEnabled = false
        }

        binding.setViewModel(viewModel)

        // With distinctUntilChanged, a ChartData equal to the previous one does not trigger a
        // second rebuild.
        viewModel.getChartData().distinctUntilChanged().observe(viewLifecycleOwner, ::onChartUpdate)
        // The new period value itself is ignored; the view model is only asked to recompute its
        // chart data.
        viewModel.onLabelChanged.observe(viewLifecycleOwner, ::onPeriodChanged)

        viewModel.tabSelection.observe(
            viewLifecycleOwner,
            ::applyPeriodSelection
        )

        requireActivity().invalidateOptionsMenu()
    }

    private fun onChartUpdate(chartData: ChartViewModel.ChartData?) {
        if (chartData == null) return

        renderChart(chartData)
    }

    private fun onPeriodChanged(period: TransactionPeriod) {
        viewModel.updateChartForPeriod()
    }

    /**
     * Maps the period to a tab index: WEEK 0, MONTH 1, QUARTER 2, and any other value 3.
     */
    private fun applyPeriodSelection(transactionPeriod: Period) {
        when (transactionPeriod) {
            Period.WEEK -> binding.layoutPeriod.periodTabs.selectTab(0)
            Period.MONTH -> binding.layoutPeriod.periodTabs.selectTab(1)
            Period.QUARTER -> binding.layoutPeriod.periodTabs.selectTab(2)
            else -> binding.layoutPeriod.periodTabs.selectTab(3)
        }
    }

    private fun renderChart(chartData: ChartViewModel.ChartData) {
        // Progress 0.37 shows "37%". When progress reaches 1, or the fragment is not resumed, the
        // dialog with the same tag is hidden instead, so an update that arrives while paused never
        // opens one.
        if (resumed && chartData.progress < 1f) {
            ProgressDialogs.show(
                "${(chartData.progress * 100).toInt()}%",
                fm = childFragmentManager,
                isCancelable = true,
                tag = "BarChartFragment"
            )
        } else {
            ProgressDialogs.hide(
                fm = childFragmentManager,
                tag = "BarChartFragment"
            )
        }
        val lExp = chartData.expenses
        val lExt = chartData.incomes
        val labels = chartData.xAxisValues
        val chart = binding.chart
        // Horizontal dragging is allowed only once progress equals exactly 1, meaning the data has
        // finished loading.
        chart.isDragXEnabled = chartData.progress == 1f
        chart.xAxis.axisMinimum = 0f
        // Each group is one unit wide and starts at 0, so n labels need the range 0 to n. With 5
        // labels, groups sit at [0,1) through [4,5). The index formatter maps each position back
        // to its label.
        chart.xAxis.axisMaximum = labels.size.toFloat()
        chart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        // The expense set gets a formatter built with a "-" prefix, and the income set one built
        // with "+". Highlight alpha 0 hides tap highlighting.
        val set1 = BarDataSet(lExp, getString(StringIds.expenses)).apply {
            color = ContextCompat.getColor(requireContext(), ColorIds.expense)
            label = getString(StringIds.expenses)
            valueTextColor = Color.WHITE
            highLightAlpha = 0
            valueFormatter = PrefixFormatter("-")
        }

        val set2 = BarDataSet(lExt, getString(StringIds.incomes)).apply {
            color = ContextCompat.getColor(requireContext(), ColorIds.income)
            label = getString(StringIds.incomes)
            valueFormatter = PrefixFormatter("+")
            valueTextColor = Color.WHITE
            highLightAlpha = 0
        }
        // Expenses are added first, so groupBars places the expense bar on the left of each pair
        // and the income bar on the right.
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)
        dataSets.add(set2)
        val data = BarData(dataSets)
        data.setValueTextSize(12f)
        // Two bars of 0.4 plus a 0.2 gap make each group exactly one x unit wide
        data.barWidth = 0.4f
        // The bar space of 0 keeps the two bars of a pair touching.
        data.groupBars(0f, 0.2f, 0.0f)
        chart.data = data
        // Zooming in can reach the label count. With 12 labels, a single group can fill the whole
        // width.
        chart.viewPortHandler.setMaximumScaleX(labels.size.toFloat())
        // Axis ranges must be recalculated from the new data before zooming. The target x scale is
        // max(6, n) / 6: 12 labels give 2, and fewer than six labels give 1, so no zoom.
        chart.notifyDataSetChanged()
        // Zoom so that about six groups are visible at once; zoom is relative to the current scale
        chart.zoom(
            max(6f, labels.size.toFloat()) / 6 / chart.viewPortHandler.scaleX,
            1f,
            chart.viewPortHandler.scaleX,
            0f
        )
    }
}
