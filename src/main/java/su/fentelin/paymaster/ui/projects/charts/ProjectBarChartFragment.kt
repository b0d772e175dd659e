/*
 * Draws income and expenses per period as pairs of grouped bars. onViewCreated first runs
 * configureChart, which styles the chart, installs custom renderers and observes two view model
 * sources. It then runs loadChartData, which hands the period and range from the arguments to the
 * view model. Chart data emissions are drawn by populateChart, and transaction emissions only
 * update the navigation, loading and empty flags. The initialZoomDone flag is cleared by
 * loadChartData and set by populateChart, so the zoom to the requested range happens only on the
 * first draw after a load.
 */
package su.fentelin.paymaster.ui.projects.charts

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import charts.BaseChartFragment
import app.base.ChartXAxisRenderer
import app.base.PrefixFormatter
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import app.res.SettingsStore
import app.res.viewBinding
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.projects.ProjectsViewModel
import renderers.ChartBarRenderer
import app.res2.ColorIds
import app.res2.StringIds
import su.fentelin.paymaster.databinding.FragmentProjectBarChartBinding
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodsTransactions

class ProjectBarChartFragment : BaseChartFragment() {

    companion object {
        private val TAG = ProjectBarChartFragment::class.java.simpleName
        /**
         * These argument keys are the ones read back in populateChart and loadChartData.
         */
        fun newInstance(dateStart: Long, dateEnd: Long, period: Period) =
            ProjectBarChartFragment().apply {
                arguments = Bundle().apply {
                    putLong("dateStart", dateStart)
                    putLong("dateEnd", dateEnd)
                    putString("period", period.name)
                }

            }
    }

    override fun initViews() = Unit

    private val viewModel: ProjectsViewModel by viewModel()

    /**
     * Only its locale is used here, to format the period labels on the x axis.
     */
    private val numberFormatter: SettingsStore by inject()

    /**
     * When false, the next populateChart zooms to the requested date range instead of the default
     * six-slot view.
     */
    private var initialZoomDone = false

    private var binding: FragmentProjectBarChartBinding by viewBinding()

    /**
     * Each value gets one x slot i, shared by its income bar and its expense bar, and absolute
     * amounts are plotted. For example, if dates at indices 0 to 9 first reach dateStart at 3 and
     * dateEnd at 7, the indices become 3 and 7. An index stays -1 when no date reaches that bound.
     */
    private fun populateChart(barChartData: PeriodsTransactions.BarChartData) {
        val incomeValues = mutableListOf<BarEntry>()
        val expenseValues = mutableListOf<BarEntry>()
        val labels = mutableListOf<String>()
        val dateStart = requireArguments().getLong("dateStart", 0)
        val dateEnd = requireArguments().getLong("dateEnd", Long.MAX_VALUE)
        var dataStartIndex = -1
        var dataEndIndex = -1
        barChartData.values.forEachIndexed { i, value ->
            val xValue = i.toFloat()
            incomeValues.add(BarEntry(xValue, value.income.abs().toFloat()))
            expenseValues.add(BarEntry(xValue, value.expense.abs().toFloat()))
            labels.add(
                value.period.getFormattedText(
                    value.date,
                    true,
                    numberFormatter.locale
                )
            )
            if (dataStartIndex < 0 && value.date >= dateStart) {
                dataStartIndex = i
            }
            if (dataEndIndex < 0 && value.date >= dateEnd) {
                dataEndIndex = i
            }
        }

        binding.barChart.apply {
            xAxis.setAxisMinimum(0f)
            // The axis runs from 0 to the label count, so each period gets one unit of width.
            xAxis.setAxisMaximum(labels.size.toFloat())
            xAxis.setValueFormatter(IndexAxisValueFormatter(labels))
            // In the reuse path, data set 0 is income and data set 1 is expenses, matching the
            // order built in the else branch.
            if (data != null && (data as BarData).dataSetCount > 1) {
                (data as BarData).getDataSetByIndex(0).let { income ->
                    (income as BarDataSet).setEntries(incomeValues)
                }

                (data as BarData).getDataSetByIndex(1).let { expenses ->
                    (expenses as BarDataSet).setEntries(expenseValues)
                }

                (data as BarData).groupBars(0f, 0.2f, 0f)
                (data as BarData).notifyDataChanged()
                notifyDataSetChanged()
            } else {
                // Income
                val income = BarDataSet(incomeValues, getString(StringIds.income_label)).apply {
                    setColor(ContextCompat.getColor(requireContext(), ColorIds.income_color))
                    setLabel(getString(StringIds.income_label))
                    setValueTextColor(Color.WHITE)
                    setHighLightAlpha(0)
                    setValueFormatter(PrefixFormatter("+"))
                }

                // Expenses
                val expenses = BarDataSet(expenseValues, getString(StringIds.expenses_label)).apply {
                    setColor(ContextCompat.getColor(requireContext(), ColorIds.expense_color))
                    setLabel(getString(StringIds.expenses_label))
                    setValueFormatter(PrefixFormatter("-"))
                    setValueTextColor(Color.WHITE)
                    setHighLightAlpha(0)
                }

                // putting dataSets
                val dataList = mutableListOf<IBarDataSet>().apply {
                    add(income)
                    add(expenses)
                }

                val data = BarData(dataList).apply {
                    setValueTextSize(12.0f)
                    // The bar width must be set before groupBars, because it is part of the group
                    // width.
                    setBarWidth(0.4f)
                    groupBars(0f, 0.2f, 0f)
                }
                this@apply.data = data
            }

            invalidate()
            // At full zoom, about one period slot fills the view.
            this.viewPortHandler.setMaximumScaleX(labels.size.toFloat())
            // Resets to the unzoomed view so that the zoom below starts from scale 1 rather than
            // adding to the previous zoom.
            this.fitScreen()

            // By default about six periods are visible. For example, 24 labels give a ratio of 4,
            // and fewer than 6 labels give 1.
            var zoomRatio = max(6f, labels.size.toFloat()) / 6
            var leftAxisPosition = this@apply.xAxis.axisMaximum

            // This applies only on the first draw after a load, and only when both bounds were
            // found in order. For example, 24 labels with start 10 and end 14 give a ratio of 24 /
            // 4 = 6, and the view moves to x = 14. Otherwise the view moves to the axis maximum,
            // showing the latest periods.
            if (!initialZoomDone && dataStartIndex >= 0 && dataStartIndex < dataEndIndex) {
                zoomRatio = labels.size.toFloat() / (dataEndIndex - dataStartIndex)
                leftAxisPosition = dataEndIndex.toFloat()
            }

            this@apply.zoomToCenter(zoomRatio, 1f)
            this@apply.moveViewToX(leftAxisPosition)

            // Later emissions keep the default zoom, so a refresh does not pull the view back to
            // the range.
            initialZoomDone = true
        }
    }

    private fun configureChart() {
        binding.barChart.apply {
            // The custom bar and x-axis renderers replace the chart's defaults before any data is
            // drawn.
            setRenderer(
                ChartBarRenderer(
                    this,
                    this@apply.animator,
                    this@apply.viewPortHandler,
                    requireContext().applicationContext
                )
            )
            setXAxisRenderer(
                ChartXAxisRenderer(
                    this@apply.viewPortHandler,
                    this@apply.xAxis,
                    getTransformer(YAxis.AxisDependency.LEFT)
                )
            )

            // X Axis
            xAxis.setGranularity(1f)
            xAxis.setDrawGridLines(true)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawLabels(true)
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setTextSize(12f)
            xAxis.setTextColor(Color.WHITE)

            // left Y
            val yAxisLeft = this@apply.axisLeft
            yAxisLeft.setDrawAxisLine(false)
            yAxisLeft.setTextSize(12f)
            yAxisLeft.setTextColor(Color.WHITE)
            yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            yAxisLeft.setDrawLabels(true)
            yAxisLeft.setDrawZeroLine(false)
            // The grid lines are semi-transparent white, and the border reuses the same color.
            yAxisLeft.setGridColor(Color.parseColor("#54ffffff"))
            yAxisLeft.setLabelCount(4)
            // The axis can start at 0 because every plotted value is an absolute amount.
            yAxisLeft.setAxisMinimum(0f)
            yAxisLeft.setValueFormatter(PrefixFormatter())
            // auto scale left Y axis
            this@apply.setAutoScaleMinMaxEnabled(true)

            this@apply.setExtraBottomOffset(32f)

            this@apply.setBorderColor(yAxisLeft.gridColor)
            this@apply.setDrawBorders(true)

            // no right Y
            this@apply.axisRight.setEnabled(false)

            // legend
            this@apply.legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER)
            this@apply.legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
            this@apply.legend.setForm(Legend.LegendForm.CIRCLE)
            this@apply.legend.setTextColor(Color.WHITE)
            this@apply.legend.setTextSize(14f)

            // chart
            this@apply.setDragXEnabled(true)
            this@apply.setDragYEnabled(false)
            this@apply.setPinchZoom(true)
            this@apply.setDoubleTapToZoomEnabled(true)
            this@apply.setScaleXEnabled(true)
            this@apply.setScaleYEnabled(false)
            this@apply.setDrawGridBackground(false)
            this@apply.setDrawValueAboveBar(false)
            // Tapping does not highlight bars, which matches the highlight alpha of 0 on both data
            // sets.
            this@apply.setHighlightPerTapEnabled(false)
            this@apply.setHighlightFullBarEnabled(false)

            // no text if empty
            this@apply.setNoDataTextColor(Color.WHITE)
            this@apply.setNoDataText(getString(StringIds.no_data))

            // no description
            this@apply.description.setEnabled(false)
        }

        // Null emissions are dropped in handleChartData, so the chart keeps its last data.
        viewModel.chartDataSource().observe(viewLifecycleOwner) { barChartData ->
            handleChartData(barChartData)
        }

        viewModel.transactionsSource.observe(viewLifecycleOwner) { transactions ->
            handleTransactions(transactions)
        }
    }

    private fun handleChartData(barChartData: PeriodsTransactions.BarChartData?) {
        if (barChartData != null) {
            populateChart(barChartData)
        }
    }

    private fun handleTransactions(transactions: PeriodsTransactions?) {
        // Navigation is enabled and loading is cleared on every emission. empty is true for null or
        // empty transactions.
        viewModel.navigationEnabled.set(true)
        viewModel.loading.set(false)
        if (transactions == null || transactions.isEmpty()) {
            viewModel.empty.set(true)
        } else {
            viewModel.empty.set(false)
        }
    }

    private fun loadChartData() {
        initialZoomDone = false
        // This requires the arguments set by newInstance, and it throws if they or "period" are
        // missing.
        val period = Period.valueOf(arguments!!.getString("period")!!)
        val dateStart = arguments!!.getLong("dateStart", 0L)
        val dateEnd = arguments!!.getLong("dateEnd", Long.MAX_VALUE)
        // Clearing initialZoomDone before this request makes the data it produces zoom to the
        // range again.
        viewModel.onPeriodSelected(period, dateStart, dateEnd)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProjectBarChartBinding.inflate(inflater, container, false)
        // The layout is bound to the view model so that its bindings can reflect the navigation,
        // loading and empty flags set in handleTransactions.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // setFirstFlag(true) is called on periodLayout right after the binding is inflated, before
        // the chart is configured or any data is requested.
        binding.periodLayout.setFirstFlag(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before loadChartData, so the view is already listening when the
        // view model is asked for data.
        configureChart()
        loadChartData()
    }
}
